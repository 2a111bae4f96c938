package unnamed;

import android.util.Log;

import com.alibaba.sdk.android.oss.common.OSSLog;

/**
 * Log switch for the OSS upload code; turning it on also turns on the OSS client's own log.
 */
public class OssLogger {

  public static final String TAG = "NoxOSS";
  public static boolean enable;

  public static void setEnable(boolean enable) {
    OssLogger.enable = enable;
    if (enable) {
      OSSLog.enableLog();
    } else {
      OSSLog.disableLog();
    }
  }

  public static void log(String msg) {
    if (enable) {
      Log.d(TAG, msg);
    }
  }
}
