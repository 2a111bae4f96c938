package com.ralrilor.app.oss;

/**
 * Where uploads go. The OSS client keeps only scheme, host and port of the endpoint and treats a
 * host outside Aliyun's own domains as a custom domain (no bucket in the URL), so OssService puts
 * the endpoint's path in front of every object key.
 */
public class OSSConfig {

  public static String endpoint =
      System.getProperty("noxocean.server", "http://localhost:18480") + "/oss";

  /**
   * Bucket named by the base info (OSSToken); null until CheckBaseInfo has fetched it.
   */
  public static volatile String bucketName;
}
