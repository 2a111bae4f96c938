package com.gartelin.sharebase.share;

/**
 * Receives what AsyncTaskHelper built in the background: the share object, or the Exception that
 * stopped the build.
 */
public interface IBuildShareListener {

    void onComplete(Object result);

}
