package com.bravimex.acontent;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.db.AContentDB;

import app.offline.db.OfflineTableMigration;
import app.ui.BrowserWebViewClient;
import app.ui.FifthTabTouchListener;
import app.ui.FirstTabTouchListener;
import app.ui.FourthTabTouchListener;
import app.ui.FullscreenChromeClient;
import app.ui.MainActivityCallback;
import app.ui.SecondTabTouchListener;
import app.ui.ThirdTabTouchListener;
import databinding.MainBinding;

/**
 * The home page in a WebView, with a bottom menu of five tabs (pages 0 to 4).
 */
public class MainActivity extends AppCompatActivity {

  /** The page shown at start, unless a notification asks for the notices. */
  public static int initialPage = 0;
  public static final int NOTICE_PAGE = 4;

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
    }
  }

  /** Back: the WebView's history first, then the app closes. */
  public void moveToBackHistory() {
    if (binding.webView.canGoBack()) {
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
}
