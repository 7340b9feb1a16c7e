/*
 * Robolectric tests of MainActivity's WebView shell. Each test launches the activity with home_url
 * pointing at a local address, then acts on it: touching tabs, calling the refresh listener,
 * pressing back, or feeding links into the WebView's client. Assertions read what the shadow
 * WebView last loaded, which activities were started, and the window's decor and flags. The open
 * helpers call shouldOverrideUrlLoading directly, so routing is tested without any network.
 */
package com.bravimex.acontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravimex.acontent.common.AContentApplication;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** MainActivity's shell: tabs, refresh, back, links and fullscreen video. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private MainActivity activity;
  private String home;

  @Before
  public void launch() {
    // The pref overrides the shipped setting, and home reads it back the way the activity does.
    AContentApplication.getPrefs().putString("home_url", "http://localhost:1/home/");
    home = AContentApplication.setting(R.string.home_url);
    // setup() goes through resume, so the home page has already been loaded when tests begin.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private String lastUrl() {
    return shadowOf(activity.binding.webView).getLastLoadedUrl();
  }

  private static void touch(View view, int action) {
    long now = SystemClock.uptimeMillis();
    // One event at (1,1), dispatched straight to the view so that its touch handling runs without
    // a real gesture.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
  }

  @Test
  public void eachTabSwitchesItsPage() {
    assertEquals(home, lastUrl());
    View[] tabs = {activity.binding.firstTab, activity.binding.secondTab, activity.binding.thirdTab,
        activity.binding.fourthTab, activity.binding.fifthTab};
    String[] pages = activity.getResources().getStringArray(R.array.tab_pages);
    activity.updateNoticeIcon();
    // Goes from the last tab to the first, so that each touch moves away from the page loaded
    // before it.
    for (int i = tabs.length - 1; i >= 0; i--) {
      String before = lastUrl();
      touch(tabs[i], MotionEvent.ACTION_DOWN);
      // The down event only highlights the tab; loading waits for the up event, which loads home
      // followed by that tab's page.
      assertEquals(Color.rgb(41, 41, 41), ((ColorDrawable) tabs[i].getBackground()).getColor());
      assertEquals(before, lastUrl());
      touch(tabs[i], MotionEvent.ACTION_UP);
      assertEquals(home + pages[i], lastUrl());
    }
    // After updateNoticeIcon the badge is expected to be hidden.
    assertEquals(View.GONE, activity.binding.noticeBadge.getVisibility());
  }

  @Test
  public void theShippedHomeHoldsTheTabPages() {
    // With the override removed, the tab's address is expected to come from the shipped home,
    // which ends in /home/category for the second tab.
    AContentApplication.getPrefs().sharedPreferences.edit().remove("home_url").commit();
    touch(activity.binding.secondTab, MotionEvent.ACTION_DOWN);
    touch(activity.binding.secondTab, MotionEvent.ACTION_UP);
    assertTrue(lastUrl(), lastUrl().endsWith("/home/category"));
  }

  @Test
  public void notificationOpensTheNotices() {
    // The gotoNotice extra makes the activity start on the notice page.
    Intent intent = new Intent(AContentApplication.instance, MainActivity.class).putExtra("gotoNotice", true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(MainActivity.NOTICE_PAGE, main.page);
  }

  @Test
  public void swipeRefreshReloads() throws Exception {
    // The refresh listener is only held in SwipeRefreshLayout's private mListener field, so
    // reflection calls it without a swipe; this depends on that field name.
    Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
    field.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) field.get(activity.binding.swipeRefresh)).onRefresh();
    assertEquals(1, shadowOf(activity.binding.webView).getReloadInvocations());
  }

  @Test
  public void backKeyGoesBackThenCloses() {
    shadowOf(activity.binding.webView).setCanGoBack(true);
    // While the WebView can go back, back navigates inside it; once it can't, the activity
    // finishes.
    activity.onBackPressed();
    assertEquals(1, shadowOf(activity.binding.webView).getGoBackInvocations());
    assertFalse(activity.isFinishing());
    shadowOf(activity.binding.webView).setCanGoBack(false);
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  private boolean open(String url) {
    return open(activity.binding.webView, url);
  }

  /**
   * Calls the client with a minimal main-frame GET request. True means the app handled the link
   * itself; false lets the WebView load it.
   */
  private static boolean open(WebView view, String url) {
    WebViewClient client = shadowOf(view).getWebViewClient();
    return client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Map.of(); }
    });
  }

  @Test
  public void linksAreRouted() {
    ShadowActivity shadow = shadowOf(activity);
    // Plain links stay in the WebView.
    assertFalse(open("http://localhost:1/home/page"));
    assertNull(shadow.getNextStartedActivity());
    // An intent: link whose app is missing falls back to its browser_fallback_url.
    assertTrue(open("intent://scan/#Intent;scheme=zxing;package=com.example.none;"
        + "S.browser_fallback_url=http%3A%2F%2Flocalhost%3A1%2Ffallback;end"));
    assertEquals("http://localhost:1/fallback", lastUrl());
    // Without a fallback, a KakaoTalk link goes to its store page and any other is refused.
    assertTrue(open("intent://send#Intent;scheme=kakaolink;package=com.kakao.talk;end;"));
    // The store page is opened as a started activity whose data names the package as id=.
    assertTrue(shadow.getNextStartedActivity().getData().toString().contains("id=com.kakao.talk"));
    assertFalse(open("intent://send#Intent;scheme=other;package=com.example.none;end"));
    // Kakao Story shares go to the store page when the app is missing; share sites open outside.
    assertTrue(open("https://story.kakao.com/s/share?url=x"));
    assertTrue(shadow.getNextStartedActivity().getData().toString().contains("id=com.kakao.story"));
    assertTrue(open("https://twitter.com/intent/tweet?text=x"));
    assertEquals("https://twitter.com/intent/tweet?text=x", shadow.getNextStartedActivity().getDataString());
  }

  @Test
  public void aNewWindowOpensItsAddressOutsideThenGoes() {
    // The page as attached, where a WebView has its window's handler.
    WebView page = new WebView(activity) {
      @Override
      public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
      }
    };
    WebChromeClient chrome = shadowOf(activity.binding.webView).getWebChromeClient();
    // The transport travels as the message's obj; onCreateWindow is expected to put a new WebView
    // in it.
    WebView.WebViewTransport transport = page.new WebViewTransport();
    Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
    assertTrue(chrome.onCreateWindow(page, false, false, message));
    WebView window = transport.getWebView();
    // A link opened in the new window starts an outside activity, and the window is then
    // destroyed.
    assertTrue(open(window, "https://localhost:1/popup"));
    assertEquals("https://localhost:1/popup", shadowOf(activity).getNextStartedActivity().getDataString());
    assertTrue(shadowOf(window).wasDestroyCalled());
  }

  @Test
  public void fullscreenVideoShowsAndHides() {
    WebChromeClient chrome = shadowOf(activity.binding.webView).getWebChromeClient();
    FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
    int children = decor.getChildCount();
    View video = new View(activity);
    boolean[] hidden = {false};
    // An array, so the lambda can set the flag.
    chrome.onShowCustomView(video, () -> hidden[0] = true);
    assertEquals(children + 1, decor.getChildCount());
    // The video is added inside a container that is added to the decor, with the video as its
    // first child.
    assertSame(video, ((ViewGroup) video.getParent()).getChildAt(0));
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    // Hiding removes the container, runs the callback, and clears the fullscreen flag.
    chrome.onHideCustomView();
    assertEquals(children, decor.getChildCount());
    assertTrue(hidden[0]);
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
}
