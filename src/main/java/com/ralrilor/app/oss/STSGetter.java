package com.ralrilor.app.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.ralrilor.app.oss.model.OSSToken;

import unnamed.OssLogger;

/**
 * STS credentials for the OSS client. The client calls getFederationToken on its worker thread
 * and caches the result until shortly before its expiration.
 */
public class STSGetter extends OSSFederationCredentialProvider {

  public ITokenAgent tokenAgent;

  public STSGetter(ITokenAgent tokenAgent) {
    this.tokenAgent = tokenAgent;
  }

  @Override
  public OSSFederationToken getFederationToken() throws ClientException {
    OSSToken token = tokenAgent == null ? null : tokenAgent.getToken();
    if (token == null || token.getAccessKeyId() == null) {
      OssLogger.log("get sts token failed");
      throw new ClientException("get sts token failed");
    }
    return new OSSFederationToken(token.getAccessKeyId(), token.getAccessKeySecret(),
        token.getSecurityToken(), token.getExpiration());
  }
}
