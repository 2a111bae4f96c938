package com.ralrilor.app.update.interfaces;

import com.ralrilor.app.update.listener.OnDownloadListener;

import java.io.File;

/**
 * Downloads the new package into file, reporting to listener. Runs on a worker thread.
 */
public interface IUpdateDownloader {

	void download(String url, File file, OnDownloadListener listener) throws Exception;
}
