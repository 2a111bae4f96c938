/*
 * Follows a running focus across its owner's lifecycle. It registers on ON_CREATE and unregisters
 * on ON_DESTROY. On ON_START or screen off it removes pending MSG_LOOP and MSG_PAUSE messages. On
 * ON_STOP, or an unlock while the owner is below STARTED, it posts MSG_LOOP after five seconds.
 * Each schedule or cancel first requires focus status 1; otherwise the filter unregisters itself
 * and stops observing the owner.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.MApp;

public class ScreenFilter extends BroadcastReceiver implements LifecycleEventObserver {

    public LifecycleOwner owner;
    public Handler handler;
    public FocusTime focusTime;

    public ScreenFilter(LifecycleOwner owner, Handler handler, FocusTime focusTime) {
        this.owner = owner;
        this.handler = handler;
        this.focusTime = focusTime;
    }

    /**
     * A failed check detaches the filter, so later broadcasts and lifecycle events no longer reach
     * it.
     */
    public final boolean checkFocusActive() {
        boolean running = focusTime != null && focusTime.getFocusStatus() == 1;
        if (!running) {
            unregisterScreenReceiver();
            owner.getLifecycle().removeObserver(this);
        }
        return running;
    }



    public final void registerScreenReceiver() {
        MApp.getContext().registScreenStatusReceiver(this);
    }

    public final void scheduleTick() {
        if (checkFocusActive()) {
            handler.sendEmptyMessageDelayed(FocusingService.MSG_LOOP, 5000);
        }
    }

    public final void cancelTicks() {
        if (checkFocusActive()) {
            handler.removeMessages(FocusingService.MSG_LOOP);
            handler.removeMessages(FocusingService.MSG_PAUSE);
        }
    }

    public final void unregisterScreenReceiver() {
        MApp.getContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            cancelTicks();
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // Unlocking while the owner is at least STARTED posts nothing; ticks are scheduled
            // only for an owner in the background.
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                scheduleTick();
            }
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Events from any other owner are ignored.
        if (this.owner == owner) {
            if (event == Lifecycle.Event.ON_CREATE) {
                registerScreenReceiver();
            } else if (event == Lifecycle.Event.ON_START) {
                cancelTicks();
            } else if (event == Lifecycle.Event.ON_STOP) {
                scheduleTick();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                unregisterScreenReceiver();
            }

        }
    }
}
