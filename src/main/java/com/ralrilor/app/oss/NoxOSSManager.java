/*
 * Entry point for uploading one file. create returns a Builder that holds the token agent stored
 * by NoxOSSClient.init, and the caller can set a prefix, a file name and a listener. upload first
 * runs CheckBaseInfo and, only on success, hands everything to the shared OssService. Failures
 * before the upload starts are reported through the listener's onFailure, if one is set.
 */
package com.ralrilor.app.oss;

import com.ralrilor.app.oss.callback.ICheckBaseInfoCallback;
import com.ralrilor.app.oss.callback.NoxOSSUploadListener;

import java.io.File;

import unnamed.OssLogger;

public class NoxOSSManager {

  /**
   * 创建 NoxOSS 管理器
   *
   * @param file 文件信息
   */
  public static Builder create(File file) {
    // Reads the static token agent when the Builder is created, so a Builder made before
    // NoxOSSClient.init keeps a null agent and its upload fails at once.
    return new Builder(NoxOSSClient.getTokenAgent()).setFile(file);
  }

  public static Builder create(String prefix, File file) {
    return new Builder(NoxOSSClient.getTokenAgent()).setPrefix(prefix).setFile(file);
  }

  public static class Builder {

    public File file;

    public ITokenAgent tokenAgent;

    public String fileName;

    public NoxOSSUploadListener uploadListener;

    public String prefix;

    public Builder(ITokenAgent tokenAgent) {
      super();
      this.tokenAgent = tokenAgent;
    }

    public static String getPrefix(Builder builder) {
      return builder.prefix;
    }

    public static File getFile(Builder builder) {
      return builder.file;
    }

    public static String getFileName(Builder builder) {
      return builder.fileName;
    }

    public static NoxOSSUploadListener getUploadListener(Builder builder) {
      return builder.uploadListener;
    }

    public Builder setFile(File file) {
      this.file = file;
      return this;
    }

    public Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public Builder setPrefix(String prefix) {
      this.prefix = prefix;
      return this;
    }

    public Builder setUploadListener(NoxOSSUploadListener uploadListener) {
      this.uploadListener = uploadListener;
      return this;
    }

    public void upload() {
      // Stops before any network check; with no listener set, this failure is only logged.
      if (tokenAgent == null) {
        OssLogger.log("tokenAgent must not null");
        if (uploadListener != null) {
          uploadListener.onFailure();
        }
        return;
      }
      // 获取 基本信息
      new CheckBaseInfo(tokenAgent).check(new ICheckBaseInfoCallback() {

        @Override
        public void onCheckFinish(boolean success) {
          if (success) {
            // The Builder fields are read when the check reports back, not when upload is called.
            NoxOSSClient.getOssService()
                .upload(getPrefix(Builder.this),
                    getFile(Builder.this),
                    getFileName(Builder.this),
                    getUploadListener(Builder.this));
          } else if (getUploadListener(Builder.this) != null) {
            getUploadListener(Builder.this).onFailure();
          }
        }
      });
    }
  }
}
