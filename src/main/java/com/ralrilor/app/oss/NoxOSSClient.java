/*
 * Holds process-wide static state for uploads. init stores the context and token agent and wraps
 * the agent in an STSGetter. getOssService builds one OssService from these on its first call and
 * returns that same instance afterwards. init therefore has to run before the first getOssService
 * call, or the client is built from null fields.
 */
package com.ralrilor.app.oss;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;

import unnamed.OssLogger;
import unnamed.OssService;

public class NoxOSSClient {

  public static ITokenAgent tokenAgent;
  public static STSGetter stsGetter;
  public static OssService ossService;
  public static Context context;

  public static Context getContext() {
    return context;
  }

  public static OssService getOssService() {
    if (ossService == null) {
      ClientConfiguration conf = new ClientConfiguration();
      conf.setConnectionTimeout(15000); // connection timeout, 15s
      conf.setSocketTimeout(15000); // socket timeout, 15s
      conf.setMaxConcurrentRequest(5); // max concurrent requests
      conf.setMaxErrorRetry(2); // max retries

      // Once the service is cached, later init calls do not rebuild it.
      ossService = OssService.create(
          new OSSClient(getContext(),
              OSSConfig.endpoint,
              stsGetter,
              conf)
      );
    }
    return ossService;
  }

  public static void setLogEnable(boolean enable) {
    OssLogger.setEnable(enable);
  }

  public static ITokenAgent getTokenAgent() {
    return tokenAgent;
  }

  /**
   * 初始化
   */
  public static void init(@NonNull Context context, @NonNull ITokenAgent tokenAgent) {
    NoxOSSClient.tokenAgent = tokenAgent;
    NoxOSSClient.context = context;
    NoxOSSClient.stsGetter = new STSGetter(tokenAgent);
  }
}
