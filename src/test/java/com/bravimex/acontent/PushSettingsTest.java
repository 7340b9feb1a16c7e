/*
 * Robolectric tests of push settings, run against a local AContentServer that records the topics
 * each token has subscribed to. Each test starts the server, seeds the prefs, and launches
 * MainActivity; recorder then notes the order in which replies store the _push flags. Switches and
 * dialogs send requests whose replies arrive later. Tests therefore wait on prefs with waitFor,
 * and use quiet to let trailing replies and toasts finish before asserting or stopping the server.
 * The Firebase messaging service is also exercised for notifications, the notice badge and new
 * tokens.
 */
package com.bravimex.acontent;

import static com.bravimex.acontent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AContentServer;
import store.TokenHolder;
import ui.settings.SettingsView;

/** The settings screen's switches and push topics, the push prompts, token and messages. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

  private AContentServer server;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private SharedPreferences prefs;
  /** The _push keys in the order the replies stored them. */
  private final List<String> stored = new ArrayList<>();
  /**
   * Kept in a field because SharedPreferences holds its change listeners weakly; only keys ending
   * in _push are recorded.
   */
  private final SharedPreferences.OnSharedPreferenceChangeListener recorder = (p, key) -> {
    if (key.endsWith("_push")) {
      stored.add(key);
    }
  };

  @Before
  public void launch() throws Exception {
    server = TestSupport.startServer();
    prefs = AContentApplication.getPrefs().sharedPreferences;
    // infoAppPermission keeps the permission dialog from appearing at launch, and "tok" is the
    // token the server's topics are looked up by.
    prefs.edit().putBoolean("infoAppPermission", true).putString("push_token", "tok").commit();
    prefs.registerOnSharedPreferenceChangeListener(recorder);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  @After
  public void stop() {
    // Lets replies still in flight land before the server goes away.
    quiet();
    server.stop();
  }

  /** Idles until no reply has stored a flag or shown a toast for half a second. */
  private void quiet() {
    // Arrays, so the lambda can update them. Any new flag or toast resets the clock; the wait ends
    // once 500 ms pass with no change, for example a toast at 0 ms and nothing more ends it just
    // after 500 ms.
    long[] last = {System.currentTimeMillis()};
    int[] seen = {-1};
    waitFor(() -> {
      int now = stored.size() + ShadowToast.shownToastCount();
      if (now != seen[0]) {
        seen[0] = now;
        last[0] = System.currentTimeMillis();
      }
      return System.currentTimeMillis() - last[0] > 500;
    });
  }

  /** Registers the push token as the app does (the reply asks for push on page 8). */
  private void register() {
    activity.savePushToken();
    // Registration is complete once save_push_token has been stored.
    waitFor(() -> prefs.getBoolean("save_push_token", false));
  }

  private SettingsView settings() {
    activity.showSettingView();
    return activity.getSettingView();
  }

  private static AlertDialog dialog(int message) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The dialog must be the latest one, showing, with exactly the given message.
    assertEquals(dialog.getContext().getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    return dialog;
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Waits until the click has dismissed the dialog, so the next dialog() call sees whatever came
    // after it.
    waitFor(() -> !dialog.isShowing());
  }

  @Test
  public void screenShowsStoredStatesAndStoresWifiAndAutoNextAtOnce() {
    prefs.edit().putBoolean("conditionWifi", false).putBoolean("SYSTEM_push", true)
        .putBoolean("ACONTENT_push", false).commit();
    SettingsView view = settings();
    assertEquals(View.VISIBLE, view.getVisibility());
    assertFalse(view.stConditionWifi.isChecked());
    // autoNext was never stored, so its switch is expected to be checked by default.
    assertTrue(view.stAutoNext.isChecked());
    assertTrue(view.stPush.isChecked());
    assertFalse(view.stAdvPush.isChecked());
    view.stConditionWifi.performClick();
    view.stAutoNext.performClick();
    // These two switches store their values at once, with no request and no waiting.
    assertTrue(prefs.getBoolean("conditionWifi", false));
    assertFalse(prefs.getBoolean("autoNext", true));
    view.btnSettingsPrev.performClick();
    // The back button in the settings view hides it without finishing the activity.
    assertEquals(View.GONE, view.getVisibility());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void tokenRegistrationAsksForPushThenAdvertisingConsent() {
    register();
    press(dialog(R.string.push_ask), AlertDialog.BUTTON_POSITIVE);
    press(dialog(R.string.acontent_push_ask), AlertDialog.BUTTON_POSITIVE);
    waitFor(() -> prefs.getBoolean("ACONTENT_push", false));
    // The system flag is expected to be stored before the advertising flag, and the server to hold
    // both topics for the token.
    assertEquals(List.of("SYSTEM_push", "ACONTENT_push"), stored);
    assertEquals(Set.of("SYSTEM", "ACONTENT"), server.topics("tok"));
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" 광고성 정보 수신 동의 처리 되었습니다."));
  }

  @Test
  public void refusalsUnsubscribe() {
    register();
    press(dialog(R.string.push_ask), AlertDialog.BUTTON_NEGATIVE);
    // Refusing push stores SYSTEM_push as false and leaves the token with no topics.
    waitFor(() -> prefs.contains("SYSTEM_push"));
    quiet();
    assertFalse(prefs.getBoolean("SYSTEM_push", true));
    assertEquals(Set.of(), server.topics("tok"));
    activity.askAcontentPush();
    press(dialog(R.string.acontent_push_ask), AlertDialog.BUTTON_NEGATIVE);
    // Refusing only advertising push still turns system push on: SYSTEM is subscribed and
    // ACONTENT_push stays false.
    waitFor(() -> prefs.getBoolean("SYSTEM_push", false));
    quiet();
    assertFalse(prefs.getBoolean("ACONTENT_push", true));
    assertEquals(Set.of("SYSTEM"), server.topics("tok"));
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" 광고성 정보 수신 거부 처리 되었습니다."));
  }

  @Test
  public void pushOnSubscribesSystemAndOffRunsAcontentThenSystem() {
    register();
    prefs.edit().putBoolean("SYSTEM_push", false).putBoolean("ACONTENT_push", false).commit();
    SettingsView view = settings();
    view.stPush.performClick();
    waitFor(() -> prefs.getBoolean("SYSTEM_push", false));
    assertEquals(Set.of("SYSTEM"), server.topics("tok"));
    view.stAdvPush.performClick();
    waitFor(() -> prefs.getBoolean("ACONTENT_push", false));
    // Cleared so that only the turn-off sequence is recorded: advertising is stored first, then
    // system, both topics go, and the advertising switch unchecks.
    stored.clear();
    view.stPush.performClick();
    waitFor(() -> !prefs.getBoolean("SYSTEM_push", true));
    assertEquals(List.of("ACONTENT_push", "SYSTEM_push"), stored);
    assertEquals(Set.of(), server.topics("tok"));
    assertFalse(view.stAdvPush.isChecked());
  }

  @Test
  public void advertisingPushIsRefusedWhileSystemPushIsOffAndNothingIsSentWithoutToken() {
    prefs.edit().putBoolean("SYSTEM_push", false).putBoolean("ACONTENT_push", false).commit();
    SettingsView view = settings();
    view.stAdvPush.performClick();
    // Advertising push can't be turned on while system push is off; a toast asks for push consent
    // and the switch stays unchecked.
    assertEquals("푸시 알림 수신을 동의해 주세요.", ShadowToast.getTextOfLatestToast());
    assertFalse(view.stAdvPush.isChecked());
    // Without a registered token the switch stays as the user left it and nothing is sent.
    view.stPush.performClick();
    quiet();
    assertTrue(view.stPush.isChecked());
    assertFalse(prefs.getBoolean("SYSTEM_push", true));
    // No token was registered, so the switch keeps the user's change, the flag stays false, and
    // the server has no entry at all (null, not an empty set).
    assertNull(server.topics("tok"));
  }

  @Test
  public void serverFailureShowsTheErrorAndRestoresTheSwitches() {
    register();
    prefs.edit().putBoolean("SYSTEM_push", false).commit();
    SettingsView view = settings();
    // With the server stopped the request fails, so the switch is restored to unchecked and a
    // failure toast is shown.
    server.stop();
    view.stPush.performClick();
    waitFor(() -> ShadowToast.shownToastCount() > 0 && !view.stPush.isChecked());
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("정보 수신 설정이 실패했습니다."));
    assertFalse(prefs.getBoolean("SYSTEM_push", true));
    // The restored switch sends no request of its own.
    quiet();
    // Exactly one toast: putting the switch back sent no second request.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void permissionInfoAsksOnceThenRequests() {
    prefs.edit().remove("infoAppPermission").commit();
    // Without infoAppPermission, a new launch shows the permission info dialog. Accepting it
    // stores the flag and requests POST_NOTIFICATIONS.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    press(dialog(R.string.permission_info), AlertDialog.BUTTON_POSITIVE);
    assertTrue(prefs.getBoolean("infoAppPermission", false));
    assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS),
        List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
  }

  @Test
  public void pushMessageNotifiesOpensNoticesAndRefreshesTheIcon() {
    MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    Bundle data = new Bundle();
    // The gcm.n.* keys make the RemoteMessage carry a notification with this title and body.
    data.putString("gcm.n.e", "1");
    data.putString("gcm.n.title", "Title");
    data.putString("gcm.n.body", "Body");
    service.onMessageReceived(new RemoteMessage(data));
    NotificationManager manager = activity.getSystemService(NotificationManager.class);
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Body", notification.extras.getString(Notification.EXTRA_TEXT));
    // Tapping the notification opens MainActivity with gotoNotice set, and the shown activity's
    // badge becomes visible.
    Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    assertTrue(opened.getBooleanExtra("gotoNotice", false));
    assertEquals(View.VISIBLE, activity.binding.noticeBadge.getVisibility());
    // A message with data only refreshes the icon too.
    activity.binding.noticeBadge.setVisibility(View.GONE);
    service.onMessageReceived(new RemoteMessage(new Bundle()));
    assertEquals(View.VISIBLE, activity.binding.noticeBadge.getVisibility());
    // Only a shown MainActivity is refreshed.
    controller.pause();
    assertNull(MyFirebaseMessagingService.Companion.getActivityContext());
    controller.resume();
    assertSame(activity, MyFirebaseMessagingService.Companion.getActivityContext());
  }

  @Test
  public void newTokenIsStoredAndClearsSavePushToken() {
    register();
    // A new token replaces the stored one in both the prefs and TokenHolder, and save_push_token
    // is cleared.
    Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fresh");
    assertEquals("fresh", prefs.getString("push_token", ""));
    assertEquals("fresh", TokenHolder.INSTANCE.getToken());
    assertFalse(prefs.getBoolean("save_push_token", true));
  }
}
