package com.bravimex.acontent;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.common.PreferenceUtil;
import com.bravimex.acontent.conn.RetroInterface2;
import com.bravimex.acontent.conn.SaveVO;
import com.bravimex.acontent.db.AContentDB;
import com.bravimex.acontent.notification.MyFirebaseMessagingService;

import app.offline.db.OfflineTableMigration;
import app.ui.ActionClickHandler;
import app.ui.BrowserWebViewClient;
import app.ui.FifthTabTouchListener;
import app.ui.FirstTabTouchListener;
import app.ui.FourthTabTouchListener;
import app.ui.FullscreenChromeClient;
import app.ui.InfoPermissionClickHandler;
import app.ui.MainActivityCallback;
import app.ui.PushTokenCallback;
import app.ui.SecondTabTouchListener;
import app.ui.ThirdTabTouchListener;
import app.ui.UnsubscribeClickHandler;
import databinding.MainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.settings.SettingsView;

/**
 * The home page in a WebView, with a bottom menu of five tabs (pages 0 to 4).
 */
public class MainActivity extends AppCompatActivity {

  /** The page shown at start, unless a notification asks for the notices. */
  public static int initialPage = 0;
  public static final int NOTICE_PAGE = 4;
  /** Posted once the push token is registered (PushTokenCallback): the push prompt. */
  public static final int PUSH_PAGE = 8;

  public final String logTag = "MainActivity";
  public MainBinding binding;
  /** The dock that shows when the page loads without a network. */
  public View dockVisibility;
  /** Pages to move to (MainActivityCallback type 1). */
  public final MutableLiveData<Integer> pageEvents = new MutableLiveData<>();
  /** Visibility of the bottom menu (MainActivityCallback type 2). */
  public final MutableLiveData<Integer> menuEvents = new MutableLiveData<>();
  /** Window focus (MainActivityCallback type 0). */
  public final MutableLiveData<Boolean> focusEvents = new MutableLiveData<>();
  public int page = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = MainBinding.inflate(getLayoutInflater());
    setContentView(binding.root);
    dockVisibility = binding.dock;

    WebSettings settings = binding.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setSupportMultipleWindows(true);
    BrowserWebViewClient client = new BrowserWebViewClient(this);
    binding.webView.setWebViewClient(client);
    binding.webView.setDownloadListener(client);
    binding.webView.setWebChromeClient(new FullscreenChromeClient(this));
    binding.swipeRefresh.setOnRefreshListener(new MainActivityCallback(this, 0));

    binding.firstTab.setOnTouchListener(new FirstTabTouchListener(this));
    binding.secondTab.setOnTouchListener(new SecondTabTouchListener(this));
    binding.thirdTab.setOnTouchListener(new ThirdTabTouchListener(this));
    binding.fourthTab.setOnTouchListener(new FourthTabTouchListener(this));
    binding.fifthTab.setOnTouchListener(new FifthTabTouchListener(this));
    pageEvents.observe(this, new MainActivityCallback(this, 1));
    menuEvents.observe(this, new MainActivityCallback(this, 2));
    focusEvents.observe(this, new MainActivityCallback(this, 0));

    pageEvents.setValue(getIntent().getBooleanExtra("gotoNotice", false) ? NOTICE_PAGE : initialPage);
    if (!AContentApplication.getPrefs().getBoolean("infoAppPermission", false)) {
      prompt(R.string.permission_info, R.string.prompt_ok, new InfoPermissionClickHandler(this), null);
    }
  }

  /** Pages 0 to 4 load the home page's tab addresses (the tab_pages setting). */
  public void moveTo(int page) {
    if (page >= 0 && page <= NOTICE_PAGE) {
      this.page = page;
      String[] pages = getResources().getStringArray(R.array.tab_pages);
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.webView.loadUrl(AContentApplication.setting(R.string.home_url) + pages[page]);
      if (page == NOTICE_PAGE) {
        binding.noticeBadge.setVisibility(View.GONE);
      }
    } else if (page == PUSH_PAGE) {
      prompt(R.string.push_ask, R.string.prompt_agree, new ActionClickHandler(this), new UnsubscribeClickHandler(this));
    }
  }

  /** Back: the settings screen closes first, then the WebView's history, then the app closes. */
  public void moveToBackHistory() {
    if (settingView != null && settingView.getVisibility() == View.VISIBLE) {
      settingView.setVisibility(View.GONE);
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
    binding.menu.setVisibility(visibility);
  }

  /** On getting the focus back, the dock follows the network state. */
  public void setFocusState(Boolean focused) {
    if (focused) {
      dockVisibility.setVisibility(isConnected() ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    focusEvents.setValue(hasFocus);
  }

  public boolean isConnected() {
    NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** A new notice arrived: the notice tab shows its badge until the notices are opened. */
  public void updateNoticeIcon() {
    binding.noticeBadge.setVisibility(View.VISIBLE);
  }

  private AContentDB db;

  /** The offline downloads' Room database, file "AContentDB", opened (and migrated) on first use. */
  public synchronized AContentDB getDb() {
    if (db == null) {
      db = Room.databaseBuilder(getApplicationContext(), AContentDB.class, "AContentDB")
          .addMigrations(new OfflineTableMigration()).build();
    }
    return db;
  }

  /** The settings screen, over the page; made on first use and hidden until shown. */
  private SettingsView settingView;

  public SettingsView getSettingView() {
    if (settingView == null) {
      settingView = new SettingsView(this);
      settingView.setVisibility(View.GONE);
      addContentView(settingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return settingView;
  }

  /** Opens the settings screen with the stored states (the bridge's gotoSetting); back closes it. */
  public void showSettingView() {
    getSettingView().refreshSwitches();
    getSettingView().setVisibility(View.VISIBLE);
  }

  /** The advertising push consent: either answer subscribes SYSTEM, then sets ACONTENT. */
  public void askAcontentPush() {
    prompt(R.string.acontent_push_ask, R.string.prompt_agree, view -> {
      getSettingView().subscribeTopic("SUBS_SYSTEM,SUBS_ACONTENT");
      return Unit.INSTANCE;
    }, view -> {
      getSettingView().subscribeTopic("SUBS_SYSTEM,USUB_ACONTENT");
      return Unit.INSTANCE;
    });
  }

  /** Asks for what the jobs check: storage below Android 11 (downloads), notices from 13 on. */
  public void requestPermissions() {
    if (Build.VERSION.SDK_INT < 30) {
      requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    } else if (Build.VERSION.SDK_INT >= 33) {
      requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
  }

  /** Registers the push token for the signed-in user; PushTokenCallback answers (then PUSH_PAGE). */
  public void savePushToken() {
    PreferenceUtil prefs = AContentApplication.getPrefs();
    RetroInterface2.Companion.create().savePushToken(prefs.getString("usertoken", ""),
        new SaveVO(prefs.getString("push_token", ""))).enqueue(new PushTokenCallback(this));
  }

  /** A prompt whose buttons run the app's click lambdas; no second button when refuse is null. */
  private void prompt(int message, int agreeText, Function1<View, Unit> agree, Function1<View, Unit> refuse) {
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
    MyFirebaseMessagingService.Companion.setActivityContext(this);
  }

  @Override
  protected void onPause() {
    MyFirebaseMessagingService.Companion.setActivityContext(null);
    super.onPause();
  }
}
