/*
 * CheckBaseInfo reports on the main thread whether the bucket is known.
 */
package com.ralrilor.app.oss.callback;

public interface ICheckBaseInfoCallback {

  void onCheckFinish(boolean success);
}
