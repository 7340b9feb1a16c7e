/*
 * Decides between a server splash and a plain wait before opening MainActivity, with the static
 * state as the one flag both paths read. onCreate resets state to 0, asks the API for the splash
 * list with a SplashCallback that holds this activity, and arms a WAIT_MS timeout on the
 * main-thread handler. Whichever acts first wins, since showSplash and the timeout each act only
 * at state 0. openMain starts MainActivity, then posts the finishing of this activity to the same
 * handler.
 */
package com.bravimex.acontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravimex.acontent.conn.RetroInterface2;
import com.bumptech.glide.Glide;

import app.ui.FinishActivityTask;
import app.ui.SplashCallback;
import databinding.SplashBinding;

/**
 * Shows a splash image picked from the server's list, then opens MainActivity. Without a splash
 * (an empty list or no answer) MainActivity opens after WAIT_MS.
 */
public final class SplashActivity extends AppCompatActivity {

  public static final long SHOW_MS = 2000;
  public static final long WAIT_MS = 3000;

  /** 0 while the splash list is awaited, 1 while a splash shows, 2 once MainActivity opened. */
  public static int state;

  public SplashBinding binding;
  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = SplashBinding.inflate(getLayoutInflater());
    setContentView(binding.root);
    // Reset on every onCreate because the static field outlives the activity; left at 2 from an
    // earlier run, neither the splash nor the timeout would ever act.
    state = 0;
    RetroInterface2.Companion.create().getSplashList().enqueue(new SplashCallback(this));
    handler.postDelayed(() -> {
      if (state == 0) {
        openMain(1);
      }
    }, WAIT_MS);
  }

  public void showSplash(String url) {
    if (state != 0) {
      return;
    }
    state = 1;
    binding.splashLayout.setVisibility(View.VISIBLE);
    Glide.with(this).load(url).into(binding.splashImage);
    // Leaves SHOW_MS after the splash appears. A splash shown 1.2 s in leaves at 3.2 s, so the 3 s
    // timeout fires first, sees state 1 and does nothing.
    handler.postDelayed(() -> openMain(0), SHOW_MS);
  }

  private void openMain(int finishType) {
    // Set before starting MainActivity, so a late timeout or splash reply sees 2 and stays out.
    state = 2;
    startActivity(new Intent(this, MainActivity.class));
    handler.post(new FinishActivityTask(this, finishType));
  }
}
