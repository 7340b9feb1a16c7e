/*
 * Runs the home page in a WebView with the Brightcove player and overlays stacked above it. Page
 * moves, menu visibility and window focus travel as LiveData values observed by
 * MainActivityCallback on the main thread, so bridge calls from other threads post to them or use
 * runOnUiThread. The settings screen, PDF viewer and offline list are built on first use, and back
 * closes them in a fixed order before the WebView's history. Download states live in
 * downloadStatus for this run and reach the page through evaluateJavascript calls.
 */
package com.bravimex.acontent;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.common.PreferenceUtil;
import com.bravimex.acontent.conn.AndroidBridge;
import com.bravimex.acontent.conn.RetroInterface2;
import com.bravimex.acontent.conn.SaveVO;
import com.bravimex.acontent.db.AContentDB;
import com.bravimex.acontent.notification.MyFirebaseMessagingService;
import com.brightcove.player.edge.OfflineCatalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcovePlayer;

import app.offline.db.OfflineData;
import app.offline.db.OfflineTableMigration;
import app.pdf.PdfFileView;
import app.ui.ActionClickHandler;
import app.ui.BrowserWebViewClient;
import app.ui.FifthTabTouchListener;
import app.ui.FirstTabTouchListener;
import app.ui.FourthTabTouchListener;
import app.ui.FullscreenChromeClient;
import app.ui.InfoPermissionClickHandler;
import app.ui.MainActivityCallback;
import app.ui.MessageSink;
import app.ui.OfflinePlaybackCallback;
import app.ui.PushTokenCallback;
import app.ui.SecondTabTouchListener;
import app.ui.ThirdTabTouchListener;
import app.ui.UnsubscribeClickHandler;
import app.ui.RedownloadCoroutineKt;
import databinding.MainBinding;
import dialog.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import offline.OfflineView;
import tasks.TaskDispatcher;
import thumbnail.PreviewThumbnailComponent;
import ui.settings.SettingsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The home page in a WebView, with a bottom menu of five tabs (pages 0 to 4), the page's bridge
 * (AndroidBridge, "Android" in the page) and the Brightcove player (page 6) with offline downloads.
 */
public class MainActivity extends BrightcovePlayer implements AndroidBridge.BridgeListener, MessageSink {

  /** The page shown at start, unless a notification asks for the notices. */
  public static int initialPage = 0;
  /**
   * Also the last tab page: moveTo treats 0 through 4 as tabs, and opening this one hides the
   * notice badge.
   */
  public static final int NOTICE_PAGE = 4;
  /** Posted once the push token is registered (PushTokenCallback): the push prompt. */
  public static final int PUSH_PAGE = 8;
  /** The player over the page (OfflinePlaybackCallback, VideoListListener.startPlayback). */
  public static final int PLAYER_PAGE = 6;

  public final String logTag = "MainActivity";
  public MainBinding binding;
  /** The dock that shows when the page loads without a network; it opens the offline list. */
  public View dockVisibility;
  /** Pages to move to (MainActivityCallback type 1). */
  public final MutableLiveData<Integer> pageEvents = new MutableLiveData<>();
  /** Visibility of the bottom menu (MainActivityCallback type 2). */
  public final MutableLiveData<Integer> menuEvents = new MutableLiveData<>();
  /** Window focus (MainActivityCallback type 0). */
  public final MutableLiveData<Boolean> focusEvents = new MutableLiveData<>();
  /**
   * -1 until moveTo first sets it; the push prompt leaves it unchanged.
   */
  public int page = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = MainBinding.inflate(getLayoutInflater());
    setContentView(binding.root);
    dockVisibility = binding.dock;
    binding.dock.setOnClickListener(v -> showOfflineView());

    WebSettings settings = binding.webView.getSettings();
    // JavaScript must be on for the page to call the bridge added below and for the
    // evaluateJavascript calls that report download state.
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setSupportMultipleWindows(true);
    BrowserWebViewClient client = new BrowserWebViewClient(this);
    binding.webView.setWebViewClient(client);
    // One BrowserWebViewClient serves as both the page client and the download listener.
    binding.webView.setDownloadListener(client);
    binding.webView.setWebChromeClient(new FullscreenChromeClient(this));
    // Reuses MainActivityCallback type 0, the type the focus observer also gets.
    binding.swipeRefresh.setOnRefreshListener(new MainActivityCallback(this, 0));
    AndroidBridge bridge = new AndroidBridge();
    bridge.setListener(this);
    // Added before any page is loaded, since an interface added later is seen only after the next
    // load.
    binding.webView.addJavascriptInterface(bridge, "Android");
    // The base class's player field; it must be set before the media controller and thumbnail
    // component below take it.
    brightcoveVideoView = binding.brightcoveVideoView;
    offlineCatalog = new OfflineCatalog(this, AContentApplication.setting(R.string.brightcove_catalog_url),
        AContentApplication.setting(R.string.brightcove_account_id), AContentApplication.setting(R.string.brightcove_policy_key));
    downloadTracker = new VideoListListener(this);
    // downloadTracker hears only this catalog's download events, and exists before the redownload
    // job is dispatched.
    offlineCatalog.addDownloadEventListener(downloadTracker);
    brightcoveVideoView.setMediaController(new BrightcoveMediaController(brightcoveVideoView, R.layout.player_controls));
    previewThumbnailComponent = new PreviewThumbnailComponent(brightcoveVideoView);
    TaskDispatcher.dispatch((scope, continuation) -> RedownloadCoroutineKt.redownloadCoroutine(this, continuation));

    binding.firstTab.setOnTouchListener(new FirstTabTouchListener(this));
    binding.secondTab.setOnTouchListener(new SecondTabTouchListener(this));
    binding.thirdTab.setOnTouchListener(new ThirdTabTouchListener(this));
    binding.fourthTab.setOnTouchListener(new FourthTabTouchListener(this));
    binding.fifthTab.setOnTouchListener(new FifthTabTouchListener(this));
    // Lifecycle-bound observers get values only while this activity is started, then just the
    // latest one, and none after it is destroyed.
    pageEvents.observe(this, new MainActivityCallback(this, 1));
    menuEvents.observe(this, new MainActivityCallback(this, 2));
    focusEvents.observe(this, new MainActivityCallback(this, 0));

    // A notification's gotoNotice extra wins over initialPage; set before the activity starts, the
    // value is held until the observer becomes active.
    pageEvents.setValue(getIntent().getBooleanExtra("gotoNotice", false) ? NOTICE_PAGE : initialPage);
    // Shown on every start while infoAppPermission is false, the default when unset; with no
    // refuse button and no cancel, the only way out is the agree button.
    if (!AContentApplication.getPrefs().getBoolean("infoAppPermission", false)) {
      prompt(R.string.permission_info, R.string.prompt_ok, new InfoPermissionClickHandler(this), null);
    }
  }

  /** Pages 0 to 4 load the home page's tab addresses (the tab_pages setting). */
  public void moveTo(int page) {
    // Tab indexes go straight into tab_pages, which needs at least 5 entries; e.g. page 2 loads
    // home_url with tab_pages[2] appended.
    if (page >= 0 && page <= NOTICE_PAGE) {
      this.page = page;
      String[] pages = getResources().getStringArray(R.array.tab_pages);
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.webView.loadUrl(AContentApplication.setting(R.string.home_url) + pages[page]);
      if (page == NOTICE_PAGE) {
        binding.noticeBadge.setVisibility(View.GONE);
      }
    } else if (page == PLAYER_PAGE) {
      // Shows the player and its cover over the page; nothing is loaded here.
      this.page = page;
      brightcoveVideoView.setVisibility(View.VISIBLE);
      binding.playerCover.setVisibility(View.VISIBLE);
    } else if (page == PUSH_PAGE) {
      // Only prompts; any value other than 0 to 4, 6 or 8 does nothing.
      prompt(R.string.push_ask, R.string.prompt_agree, new ActionClickHandler(this), new UnsubscribeClickHandler(this));
    }
  }

  /** Back: the settings screen, the PDF viewer, the player and the offline list close first, then the WebView's history, then the app closes. */
  public void moveToBackHistory() {
    // Each press closes only the first visible one in this order, so two open overlays take two
    // presses.
    if (settingView != null && settingView.getVisibility() == View.VISIBLE) {
      settingView.setVisibility(View.GONE);
    } else if (pdfFileView != null && pdfFileView.getVisibility() == View.VISIBLE) {
      pdfFileView.setVisibility(View.GONE);
    } else if (brightcoveVideoView.getVisibility() == View.VISIBLE) {
      // Playback stops before hiding, so the video does not keep playing unseen.
      brightcoveVideoView.stopPlayback();
      brightcoveVideoView.setVisibility(View.GONE);
      binding.thumbnailView.setVisibility(View.GONE);
      binding.playerCover.setVisibility(View.GONE);
    } else if (offlineView != null && offlineView.getVisibility() == View.VISIBLE) {
      offlineView.setVisibility(View.GONE);
    } else if (binding.webView.canGoBack()) {
      binding.webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    moveToBackHistory();
  }

  public void setMenuVisibility(Integer visibility) {
    // Takes a View visibility constant, VISIBLE or GONE as showNavigationBar posts it.
    binding.menu.setVisibility(visibility);
  }

  /** On getting the focus back, the dock follows the network state, unless the page hides it. */
  public void setFocusState(Boolean focused) {
    // Losing focus leaves the dock alone; e.g. connected gives GONE, and offline with dockHidden
    // false gives VISIBLE.
    if (focused) {
      dockVisibility.setVisibility(isConnected() || dockHidden ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    focusEvents.setValue(hasFocus);
  }

  public boolean isConnected() {
    NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // No active network counts as not connected.
    return info != null && info.isConnected();
  }

  /** A new notice arrived: the notice tab shows its badge until the notices are opened. */
  public void updateNoticeIcon() {
    binding.noticeBadge.setVisibility(View.VISIBLE);
  }

  private AContentDB db;

  /** The offline downloads' Room database, file "AContentDB", opened (and migrated) on first use. */
  public synchronized AContentDB getDb() {
    // synchronized, so callers on different threads share one instance instead of each building a
    // database.
    if (db == null) {
      db = Room.databaseBuilder(getApplicationContext(), AContentDB.class, "AContentDB")
          .addMigrations(new OfflineTableMigration()).build();
    }
    return db;
  }

  /** The settings screen, over the page; made on first use and hidden until shown. */
  private SettingsView settingView;

  public SettingsView getSettingView() {
    // Added hidden, so moveToBackHistory passes over it until showSettingView shows it.
    if (settingView == null) {
      settingView = new SettingsView(this);
      settingView.setVisibility(View.GONE);
      addContentView(settingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return settingView;
  }

  /** Opens the settings screen with the stored states (the bridge's gotoSetting); back closes it. */
  public void showSettingView() {
    // The switches are refreshed on each opening, so changes made while hidden show.
    getSettingView().refreshSwitches();
    getSettingView().setVisibility(View.VISIBLE);
  }

  /** The advertising push consent: either answer subscribes SYSTEM, then sets ACONTENT. */
  public void askAcontentPush() {
    prompt(R.string.acontent_push_ask, R.string.prompt_agree, view -> {
      // Both answers send one comma-separated string; they differ only in the second topic's
      // prefix, SUBS_ or USUB_.
      getSettingView().subscribeTopic("SUBS_SYSTEM,SUBS_ACONTENT");
      return Unit.INSTANCE;
    }, view -> {
      getSettingView().subscribeTopic("SUBS_SYSTEM,USUB_ACONTENT");
      return Unit.INSTANCE;
    });
  }

  /** Asks for what the jobs check: storage below Android 11 (downloads), notices from 13 on. */
  public void requestPermissions() {
    // API 30 to 32 asks for nothing; request code 1 serves both requests.
    if (Build.VERSION.SDK_INT < 30) {
      requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    } else if (Build.VERSION.SDK_INT >= 33) {
      requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
  }

  /** Registers the push token for the signed-in user; PushTokenCallback answers (then PUSH_PAGE). */
  public void savePushToken() {
    PreferenceUtil prefs = AContentApplication.getPrefs();
    // Missing preferences become empty strings, so the request is still sent without a saved user
    // or token.
    RetroInterface2.Companion.create().savePushToken(prefs.getString("usertoken", ""),
        new SaveVO(prefs.getString("push_token", ""))).enqueue(new PushTokenCallback(this));
  }

  /** A prompt whose buttons run the app's click lambdas; no second button when refuse is null. */
  private void prompt(int message, int agreeText, Function1<View, Unit> agree, Function1<View, Unit> refuse) {
    // Not cancelable, so the dialog closes only through a button, which passes itself to its
    // lambda.
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
        .setPositiveButton(agreeText, (dialog, which) -> agree.invoke(((AlertDialog) dialog).getButton(which)));
    if (refuse != null) {
      builder.setNegativeButton(R.string.prompt_refuse, (dialog, which) -> refuse.invoke(((AlertDialog) dialog).getButton(which)));
    }
    builder.show();
  }

  /** Pushes that arrive while this screen is shown refresh its notice icon. */
  @Override
  protected void onResume() {
    super.onResume();
    // Cleared in onPause, so the service holds this activity only while it is in the foreground.
    MyFirebaseMessagingService.Companion.setActivityContext(this);
  }

  @Override
  protected void onPause() {
    MyFirebaseMessagingService.Companion.setActivityContext(null);
    super.onPause();
  }

  // Offline downloads and playback (Brightcove).

  /** The downloads' catalog (settings brightcove_catalog_url, brightcove_account_id, brightcove_policy_key). */
  public OfflineCatalog offlineCatalog;
  /** Downloads, deletes and plays the catalog's videos and follows their download events. */
  public VideoListListener downloadTracker;
  /** Downloads waiting for the old copy of their video to be deleted (VideoDeleteCallback). */
  public final List<OfflineData> downloadQueue = new ArrayList<>();
  /** The ids of the videos whose download is unfinished (redownloadCoroutine). */
  public List<String> unfinishedBcIds;
  /** This run's download state of each video, by its id ("downloading", "playable", "idle"). */
  public final Map<String, String> downloadStatus = new ConcurrentHashMap<>();
  /** The page hides the offline dock (forceHideDockBar). */
  private boolean dockHidden;

  public void setDownloadStatus(String bcId, String status) {
    // The map is a ConcurrentHashMap, so a null bcId or status throws NullPointerException.
    downloadStatus.put(bcId, status);
  }

  /** Tells the page a content's download state (its onGetState function). */
  public void sendStateToWeb(String uid, String state) {
    // evaluateJavascript must run on the UI thread, so this may be called from any thread.
    runOnUiThread(() -> binding.webView.evaluateJavascript("onGetState('" + uid + "','" + state + "')", null));
  }

  /** Tells the page how far a content's download is, 0 to 100 (its downloadProgress function). */
  public void sendProgressToWeb(String uid, int progress) {
    // e.g. uid a1 and progress 40 run downloadProgress('a1',40).
    runOnUiThread(() -> binding.webView.evaluateJavascript("downloadProgress('" + uid + "'," + progress + ")", null));
  }

  /** A catalog lookup made for a video already in hand; subclasses say what to do with the answer. */
  public abstract static class VideoErrorListener extends VideoListener {
    /**
     * The video the lookup was made for; its id names a failure in the log.
     */
    public final Video originalVideo;

    public VideoErrorListener(Video originalVideo) {
      this.originalVideo = originalVideo;
    }

    @Override
    public void onError(String error) {
      // Only logs; a subclass that must react to a failed lookup overrides this.
      Log.e("JJ", "lookup of " + originalVideo.getId() + " failed: " + error);
    }
  }

  /** Plays the downloaded copy of a video (OfflinePlaybackCallback); the cover hides the player until it is prepared. */
  @SuppressWarnings("unchecked")
  public void playOffline(String bcId, String uid, String thumbnailUrl) {
    binding.playerCover.setVisibility(View.VISIBLE);
    // Looked up by id only; uid and thumbnailUrl go to the callback.
    offlineCatalog.findOfflineVideoById(bcId, new OfflinePlaybackCallback(this, uid, thumbnailUrl));
  }

  /** The PDF viewer, over the page; made on first use. */
  private PdfFileView pdfFileView;

  public PdfFileView getPdfFileView() {
    // Unlike settingView, added visible; downloadFile shows it anyway before loading.
    if (pdfFileView == null) {
      pdfFileView = new PdfFileView(this);
      addContentView(pdfFileView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return pdfFileView;
  }

  // AndroidBridge.BridgeListener: the page's calls (on the bridge's thread).

  @Override
  public boolean isKakaotalkInstalled() {
    // Counts as installed only if the package has a launcher entry.
    return getPackageManager().getLaunchIntentForPackage("com.kakao.talk") != null;
  }

  @Override
  public void gotoKakaotalkInstallPage() {
    // Without an app to handle the market: link, startActivity throws ActivityNotFoundException.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk")));
  }

  @Override
  public boolean isWifiConnected() {
    NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // True only for a connected Wi-Fi network; mobile data gives false.
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  @Override
  public String getState(String uid) {
    return VideoListListenerKt.downloadState(this, uid);
  }

  @Override
  public void showNavigationBar(boolean visible) {
    // postValue because bridge calls arrive off the main thread; the observer runs on the main
    // thread, and two quick posts deliver only the last.
    menuEvents.postValue(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void play(String bcId) {
    VideoListListenerKt.playVideo(this, bcId);
  }

  @Override
  public void downloadInfo(String txt) {
    VideoListListenerKt.requestDownload(this, txt);
  }

  /** A PDF opens in the viewer; another file is saved in Downloads/A 콘텐츠, with an offer to open that folder. */
  @Override
  public void downloadFile(String url, String name, String mimeType) {
    runOnUiThread(() -> {
      // Any MIME type containing pdf, e.g. application/pdf, goes to the viewer instead of the
      // download manager.
      if (mimeType.contains("pdf")) {
        getPdfFileView().setVisibility(View.VISIBLE);
        new PdfFileView.LoadPdfTask(getPdfFileView().getPdffView()).execute(url);
        return;
      }
      ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(url))
          .setMimeType(mimeType).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "A 콘텐츠/" + name));
      new AlertDialogBuilder(this).setMessage(name + " 파일을 다운로드 폴더에 저장합니다.")
          .setPositiveButton("폴더 열기", new OpenDownloadsFolderClick(this)).setNegativeButton("닫기", FolderNoOpClick.INSTANCE).show();
    });
  }

  @Override
  public void pullRefresh(boolean enabled) {
    // Views change on the UI thread, since bridge calls come from another.
    runOnUiThread(() -> binding.swipeRefresh.setEnabled(enabled));
  }

  /** 1 hides the offline dock whatever the network; another value lets it follow the network. */
  @Override
  public void forceHideDockBar(int value) {
    // Stored before the refresh so setFocusState reads it, and true forces a refresh without a
    // focus change; e.g. 1 hides the dock, 0 while offline shows it.
    dockHidden = value == 1;
    runOnUiThread(() -> setFocusState(true));
  }

  @Override
  public void setLoginStatus(boolean loginStatus) {
    AContentApplication.getPrefs().putBoolean("loginStatus", loginStatus);
  }

  @Override
  public void cancelDownload(String uid) {
    VideoListListenerKt.cancelDownloadOf(this, uid);
  }

  @Override
  public void gotoExternalWebView(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /** The page's new home address (the home_url setting). */
  @Override
  public void setHomeUrl(String value) {
    // Stored only; this method loads nothing.
    AContentApplication.getPrefs().putString("home_url", value);
  }

  @Override
  public void cookiesFlush() {
    // Writes cookies held in memory to storage at once.
    CookieManager.getInstance().flush();
  }

  @Override
  public void gotoSetting() {
    // These bridge calls hop to the UI thread because they open or change views.
    runOnUiThread(this::showSettingView);
  }

  /** Opens the offline list. */
  @Override
  public void gotoShowOffline() {
    runOnUiThread(this::showOfflineView);
  }

  /** A saved user token registers the push token for that user. */
  @Override
  public void gotoSetAdvPush() {
    runOnUiThread(this::savePushToken);
  }

  @Override
  public void test() {
    Log.i("JJ", "bridge test");
  }

  // The offline list (offline.OfflineView) and what it asks of the app (MessageSink).

  /** The offline list, over the page and under the player; made on first use and hidden until shown. */
  private OfflineView offlineView;

  public OfflineView getOfflineView() {
    if (offlineView == null) {
      // Built with getDb's database and this activity as its MessageSink; index 1 in the player's
      // parent puts it behind every child after that index.
      offlineView = new OfflineView(this, getDb(), this);
      offlineView.setVisibility(View.GONE);
      ((ViewGroup) binding.brightcoveVideoView.getParent()).addView(offlineView, 1);
    }
    return offlineView;
  }

  /** The offline list while it is open, else null. */
  public OfflineView openOfflineView() {
    return offlineView != null && offlineView.getVisibility() == View.VISIBLE ? offlineView : null;
  }

  /** Shows the offline list with the stored rows; back closes it. */
  public void showOfflineView() {
    // getOfflineView runs first, so the offlineView field is set before the next lines use it
    // directly.
    getOfflineView().reloadList();
    offlineView.refresh();
    offlineView.updateVisibility();
    offlineView.setVisibility(View.VISIBLE);
  }

  /** The offline list goes on with a download (its "continue"): nothing to change. */
  @Override
  public void openScreen(String bcId) {
  }

  @Override
  public void showList(List<String> items) {
  }

  /** The offline list plays a downloaded content without a network (its dates are valid). */
  @Override
  public void saveKeyValue(String uid, String bcId) {
    // Goes the same way as the page's play call.
    play(bcId);
  }

  /** The offline list cancelled a download and deleted its row: the transfer stops. */
  @Override
  public void openUrl(String bcId) {
    // The catalog gives the Video for this id to PauseDownloadListener, which holds
    // downloadTracker.
    offlineCatalog.findVideoByID(bcId, new PauseDownloadListener(downloadTracker));
  }

  /** Shows a short message (the offline list names the download it asks about). */
  @Override
  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /** The player's preview thumbnails on the seek bar and its speed button. */
  public PreviewThumbnailComponent previewThumbnailComponent;
}
