package com.ralrilor.app.update.listener;

/**
 * Download progress, on the main thread when it comes from UpdateAgent.
 */
public interface OnDownloadListener {

	void onStart();

	/**
	 * @param progress percent, 0 to 100
	 */
	void onProgress(int progress);

	void onFinish();
}
