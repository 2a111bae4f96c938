package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RawRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;

public class DeviceControl {
    /**
     * Holds the camera opened by openLight until closeLight releases it and sets the field back to
     * null.
     */
    public static Camera m_Camera;

    public static void playSuccessSound() {
        playSound(R.raw.focus_success);
    }

    public static void playSound(@RawRes int resId) {
        FixMediaPlayer.get().start(resId);
    }

    public static void playFailedSound() {
        playSound(R.raw.focus_failed);
    }

    /**
     * Any failure, such as a missing service, is caught and printed.
     */
    public static void vibrate(long mill) {
        try {
            Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(mill);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAppScreenBrightness(boolean light) {
        // Only the top activity's window is changed, and nothing happens when there is none.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 hands brightness back to the system setting; 0.01 forces the window almost dark.
            layoutParams.screenBrightness = light ? -1f : 0.01f;
            window.setAttributes(layoutParams);
        }
    }

    public static int getMaxScreenBrightness() {
        try {
            Resources resources = Resources.getSystem();
            // Reads the framework's maximum brightness value and falls back to 255 when the lookup
            // fails or finds nothing.
            int resourcesId = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (resourcesId != 0) {
                return resources.getInteger(resourcesId);
            }
        } catch (Exception e) {
        }
        return 255;
    }

    /**
     * Returns brightness as a fraction of the maximum, e.g. 128 of 255 is about 0.5. It returns -1
     * when reading fails or the stored value is above the maximum.
     */
    public static float getSystemBrightness() {
        try {
            int max = getMaxScreenBrightness();
            float cur = Settings.System.getInt(MApp.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, max);
            if (cur <= max) {
                return cur/max;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void openLight() {
        try {
            m_Camera = Camera.open();
            Camera.Parameters parameters = m_Camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            m_Camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this without a prior openLight throws on the null field, and the exception is
     * caught.
     */
    public static void closeLight() {
        try {
            Camera.Parameters parameters = m_Camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            m_Camera.setParameters(parameters);
            m_Camera.release();
            m_Camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeFlashLight(boolean isOpen) {
        // The torch is switched only on API 23 and up, and only for back-facing cameras that
        // report a flash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager manager;
            try {
                manager = (CameraManager) ResourceUtil.getContext().getSystemService(Context.CAMERA_SERVICE);
                String[] cameraIds = manager.getCameraIdList();
                for (String id : cameraIds) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (flashAvailable != null && flashAvailable && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            manager.setTorchMode(id, isOpen);
                        }
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
