package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralrilor.app.oss.OSSConfig;
import com.ralrilor.app.oss.callback.NoxOSSUploadListener;

import java.io.File;
import java.util.UUID;

/**
 * Uploads files to the bucket of the base info through the OSS client. Listener calls arrive on
 * the main thread.
 */
public class OssService {

  public final OSS oss;
  public final Handler main = new Handler(Looper.getMainLooper());

  public OssService(OSS oss) {
    this.oss = oss;
  }

  public static OssService create(OSS oss) {
    return new OssService(oss);
  }

  /**
   * Object key: [endpoint path/][prefix/]fileName; without a file name, a random one with the
   * file's extension. The URL reported on success is the endpoint followed by the key below its
   * path.
   */
  public void upload(String prefix, File file, String fileName, final NoxOSSUploadListener listener) {
    if (file == null || !file.isFile()) {
      OssLogger.log("upload file missing: " + file);
      post(listener, () -> listener.onFailure());
      return;
    }
    if (TextUtils.isEmpty(fileName)) {
      String name = file.getName();
      int dot = name.lastIndexOf('.');
      fileName = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
    }
    final String key = TextUtils.isEmpty(prefix) ? fileName : prefix + "/" + fileName;
    String path = Uri.parse(OSSConfig.endpoint).getPath();
    String objectKey = TextUtils.isEmpty(path) || "/".equals(path) ? key
        : path.replaceAll("^/+|/+$", "") + "/" + key;
    PutObjectRequest put = new PutObjectRequest(OSSConfig.bucketName, objectKey, file.getAbsolutePath());
    put.setProgressCallback((request, currentSize, totalSize) ->
        post(listener, () -> listener.onProgress(currentSize, totalSize)));
    OssLogger.log("upload " + objectKey + " to bucket " + OSSConfig.bucketName);
    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String url = OSSConfig.endpoint.replaceAll("/+$", "") + "/" + key;
        OssLogger.log("upload success: " + url);
        post(listener, () -> listener.onSuccess(url));
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException clientException,
          ServiceException serviceException) {
        OssLogger.log("upload failed: " + (clientException != null ? clientException : serviceException));
        post(listener, () -> listener.onFailure());
      }
    });
  }

  /**
   * Runs the call on the main thread when there is a listener to call.
   */
  public void post(NoxOSSUploadListener listener, Runnable call) {
    if (listener != null) {
      main.post(call);
    }
  }
}
