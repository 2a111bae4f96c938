package com.ralrilor.app.update.listener;

/**
 * A failed check or download, on the main thread.
 */
public interface OnFailureListener {

	void onFailure(Exception error);
}
