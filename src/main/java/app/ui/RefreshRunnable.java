/*
 * Wraps activity.updateNoticeIcon in a Runnable so the call can be scheduled or posted.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;

public final class RefreshRunnable implements Runnable {

  public final MainActivity activity;

  public RefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.updateNoticeIcon();
  }

}
