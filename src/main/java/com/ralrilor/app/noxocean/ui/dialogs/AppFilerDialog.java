/*
 * Shows a full-screen, non-cancelable overlay window with a dimmed background, a looping GIF, a
 * progress bar and countdown text, drawn above other apps. The constructor creates the window once
 * through show() and then hide(). After that, hide() and show() only toggle the decor view's
 * visibility, and isShowing() reports that visibility, so the window stays attached between uses.
 * The end button takes the user back to this app's task, or starts MainActivity when that cannot
 * be done.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogAppFilterFocusingBinding;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.List;

public class AppFilerDialog extends FullScreenDialog<DialogAppFilterFocusingBinding> {
    public AppFilerDialog(Context context) {
        super(context);
        // Create the window up front, then keep it hidden until needed
        show();
        hide();
    }

    /**
     * From Android O, windows drawn over other apps use TYPE_APPLICATION_OVERLAY in place of
     * TYPE_SYSTEM_ALERT.
     */
    private int getWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    /**
     * Looks through up to 10 running tasks and brings the first one whose top activity belongs to
     * this package to the front, with home behind it. An empty or null list, no match or any
     * exception leads to starting MainActivity instead.
     */
    private void goback() {
        boolean success = false;
        try {
            ActivityManager manager = (ActivityManager) ResourceUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(10);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                String pkgName = MApp.getContext().getPackageName();
                for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                    if (TextUtils.equals(runningTaskInfo.topActivity.getPackageName(), pkgName)) {
                        manager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        success = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    @Override
    public void hide() {
        // Hides only the view and leaves the window attached, so a later show() can reveal it
        // without adding the window again.
        getWindow().getDecorView().setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isShowing() {
        // A visible decor view counts as showing, so after hide() this returns false even though
        // the window is still attached.
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            return decorView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.75f);
        // The type has to be set before the window is added, and Dialog.show() adds it only after
        // onCreate has run.
        getWindow().setType(getWindowType());
        Glide.with(mContext).asGif().load(R.drawable.focusing_anim).into(binding.lavView);
        binding.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
    }

    @Override
    public void show() {
        try {
            // A non-null binding with the window attached means it was already shown. Only reveal it
            // and restart the GIF, which hide() left running invisibly.
            if (binding != null && getWindow().getDecorView().isAttachedToWindow()) {
                getWindow().getDecorView().setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.drawable.focusing_anim).into(binding.lavView);
            } else {
                // Reached on the first show, when binding is still null, or once the window has
                // been detached. In the detached case the view may still be INVISIBLE from hide(),
                // so it is made visible before super.show() adds the window again.
                if (binding != null) {
                    getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(int progress, String time) {
        binding.esbBar.setValue(progress);
        binding.tvCountdown.setText(time);
    }

    public void switchScreen(int index) {
    }
}
