package com.ralrilor.app.oss.callback;

/**
 * Upload results, delivered on the main thread.
 */
public interface NoxOSSUploadListener {

  /**
   * @param url where the uploaded object can be read
   */
  void onSuccess(String url);

  void onFailure();

  void onProgress(long currentSize, long totalSize);
}
