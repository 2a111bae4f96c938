package com.ralrilor.app.oss.model;

/**
 * STS token and bucket from the backend (/common/v1.3/oss/getToken). expiration is UTC,
 * "yyyy-MM-dd'T'HH:mm:ss" with an optional trailing "Z".
 */
public class OSSToken {

  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
  public String expiration;
  public String bucketName;

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public String getAccessKeySecret() {
    return accessKeySecret;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public String getExpiration() {
    return expiration;
  }

  public String getBucketName() {
    return bucketName;
  }
}
