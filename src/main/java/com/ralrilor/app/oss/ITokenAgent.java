package com.ralrilor.app.oss;

import com.ralrilor.app.oss.model.OSSToken;

/**
 * Supplies the STS token (and bucket) for uploads. Called off the main thread; may block on the
 * network and returns null on failure.
 */
public interface ITokenAgent {

  OSSToken getToken();
}
