package com.ralrilor.app.oss;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrilor.app.oss.callback.ICheckBaseInfoCallback;
import com.ralrilor.app.oss.model.OSSToken;

import unnamed.OssLogger;

/**
 * Makes sure the upload base info (the bucket) is known, fetching it through the token agent on a
 * worker thread the first time. The result is delivered on the main thread.
 */
public class CheckBaseInfo {

  public ITokenAgent tokenAgent;

  public CheckBaseInfo(ITokenAgent tokenAgent) {
    this.tokenAgent = tokenAgent;
  }

  public void check(final ICheckBaseInfoCallback callback) {
    final Handler main = new Handler(Looper.getMainLooper());
    if (!TextUtils.isEmpty(OSSConfig.bucketName)) {
      main.post(() -> callback.onCheckFinish(true));
      return;
    }
    new Thread(() -> {
      OSSToken token = null;
      try {
        token = tokenAgent.getToken();
      } catch (Exception e) {
        OssLogger.log("get base info failed: " + e);
      }
      boolean success = token != null && !TextUtils.isEmpty(token.getBucketName());
      if (success) {
        OSSConfig.bucketName = token.getBucketName();
      } else {
        OssLogger.log("no bucket in base info");
      }
      main.post(() -> callback.onCheckFinish(success));
    }, "oss-base-info").start();
  }
}
