/*
 * Watches the foreground app while a focus session runs in the background and reports each check
 * to the handler. Lifecycle events from the owner register the screen receiver on create, start a
 * polling loop on stop, and end it on start or destroy. Screen-off stops the loop, and unlock
 * restarts it only while the owner is below STARTED. Each started loop captures a generation
 * number, so bumping loopGen or clearing the shared volatile running flag ends older loops.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.Common.db.WhiteAppPkgM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.UsageAppUtil;

import java.util.List;

public class WhiteAppFilter extends BroadcastReceiver
    implements LifecycleEventObserver, Runnable {
  /**
   * Loaded once at construction; when null or empty, every app that is not a system, own or
   * launcher app is reported with MSG_LOOP.
   */
  public List<String> whitePkgs;
  public LifecycleOwner owner;
  public Handler handler;
  /**
   * Read once at construction, so a launcher changed later is not picked up.
   */
  public String launcherPkg;
  public FocusTime focusTime;

  public WhiteAppFilter(LifecycleOwner owner, Handler handler
      , FocusTime focusTime) {
    this.owner = owner;
    this.handler = handler;
    this.focusTime = focusTime;
    this.launcherPkg = ComnUtil.getLauncherPkg();
    whitePkgs = WhiteAppPkgM.getPkgs();
  }

  public volatile boolean running;

  /**
   * Bumped each time a loop starts; a loop whose captured value no longer matches exits on its
   * next pass.
   */
  private volatile int loopGen;

  // Sends 3 when the foreground app is allowed, MSG_LOOP when it is not in the white list.
  public final void checkTopPkg() {
    String pkg = UsageAppUtil.getTopPkgName();

    if (pkg == null) return;
    // The grouping is (system app and not one of the two named packages) or this app or the
    // launcher, so a system app in that pair falls through to the white-list check.
    if ((AppUtils.isAppSystem(pkg))
        && !TextUtils.equals(pkg, "com.google.android.youtube")
        && !TextUtils.equals(pkg, "com.facebook.katana")
        || pkg.equals(Utils.getApp().getPackageName())
        || pkg.equals(launcherPkg)) {
      handler.sendEmptyMessage(3);
    } else {
      // With a non-empty list, a listed package sends nothing at all.
      if (whitePkgs != null && whitePkgs.size() != 0) {
        if (!whitePkgs.contains(pkg)) {
          handler.sendEmptyMessage(FocusingService.MSG_LOOP);
        }
      } else {
        handler.sendEmptyMessage(FocusingService.MSG_LOOP);
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
      running = false;
    } else if (Intent.ACTION_USER_PRESENT
        .equals(intent.getAction())) {
      if (!owner.getLifecycle().getCurrentState()
          .isAtLeast(Lifecycle.State.STARTED)) {
        if (!running) {
          running = true;
          // Incrementing before starting retires any older loop still sleeping, so it exits after
          // its current pass.
          final int gen = ++loopGen;
          AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> poll(gen));
        }
      }
    }
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source
      , @NonNull Lifecycle.Event event) {
    if (source == owner) {
      if (event == Lifecycle.Event.ON_CREATE) {
        MApp.getContext().registScreenStatusReceiver(this);
      } else if (event == Lifecycle.Event.ON_STOP) {
        if (!running) {
          running = true;
          final int gen = ++loopGen;
          ThreadUtils.getCachedPool().execute(() -> poll(gen));
        }
      } else if (event == Lifecycle.Event.ON_START) {
        // Back in the foreground, this stops the loop and drops any pending MSG_PAUSE.
        handler.removeMessages(FocusingService.MSG_PAUSE);
        running = false;
      } else if (event == Lifecycle.Event.ON_DESTROY) {
        running = false;
        MApp.getContext().unregisterReceiver(this);
      }
    }
  }

  @Override
  public void run() {
    // Uses the generation at call time, so this loop runs until the next start bumps loopGen.
    poll(loopGen);
  }

  private void poll(int gen) {
    // The loop ends when screen off, ON_START or ON_DESTROY clears running, when a newer loop is
    // started, when the focus status leaves 1, or when the list is null. At 200 ms per pass it
    // makes about five checks a second.
    while (focusTime != null
        && focusTime.getFocusStatus() == 1
        && whitePkgs != null
        && running
        && gen == loopGen) {
      SystemClock.sleep(200);
      checkTopPkg();
    }
  }
}
