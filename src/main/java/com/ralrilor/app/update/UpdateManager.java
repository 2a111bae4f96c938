/*
 * Entry point for checking for an app update. Static factories produce a Builder seeded with the
 * global Wi-Fi-only flag; the Builder collects the URL, request body and optional collaborators;
 * Builder.check hands them to an UpdateAgent and starts it. Two pieces of static state are shared
 * by every caller: wifiOnly, read when a Builder is created, and lastCheckTime, which throttles
 * check across all builders. When no checker is supplied, a NoxUpdateChecker built from the post
 * body is used.
 */
package com.ralrilor.app.update;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralrilor.app.update.impl.NoxUpdateChecker;
import com.ralrilor.app.update.interfaces.IUpdateChecker;
import com.ralrilor.app.update.interfaces.IUpdateDownloader;
import com.ralrilor.app.update.interfaces.IUpdateGoogle;
import com.ralrilor.app.update.interfaces.IUpdateParser;
import com.ralrilor.app.update.interfaces.IUpdatePrompter;
import com.ralrilor.app.update.listener.OnDownloadListener;
import com.ralrilor.app.update.listener.OnFailureListener;
import com.ralrilor.app.update.utils.AppUtil;
import com.ralrilor.app.update.utils.UpdateUtil;

import java.nio.charset.Charset;

import org.json.JSONObject;

import unnamed.UpdateAgent;

/**
 * Update Manager
 */
public class UpdateManager {
	/**
	 * Copied into each Builder when it is created, so changing it later leaves existing builders
	 * as they were.
	 */
	public static boolean wifiOnly = false;

	/**
	 * Builds a JSON body from the two keys plus language, version and MAC from AppUtil. Any
	 * exception is swallowed and the body keeps only the keys put before it; for example, if
	 * getVersionCode throws, the body holds only clientKey, channel and language.
	 */
	public static Builder create(Context context, @NonNull String clientKey, @NonNull String channel) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("clientKey", clientKey);
			jsonObject.put("channel", channel);
			jsonObject.put("language", AppUtil.getLanguage());
			jsonObject.put("versionCode", AppUtil.getVersionCode(context));
			jsonObject.put("versionName", AppUtil.getVersionName(context));
			jsonObject.put("mac",AppUtil.getMacAddress());
		} catch (Exception e) {
		}
		return create(context).setPostData(jsonObject.toString());
	}
	
	public static Builder create(Context context) {
		return new Builder(context)
				.setWifiOnly(wifiOnly);
	}

	public static void setWifiOnly(boolean isWifiOnly) {
		wifiOnly = isWifiOnly;
	}
	
	public static void setDebuggable(boolean debuggable) {
		UpdateUtil.DEBUG = debuggable;
	}

	/**
	 * Uses a builder with no URL and no post body, so the default checker is built with null
	 * postData.
	 */
	public static void check(Context context) {
		create(context).check();
	}

	public static void install(Context context) {
		UpdateUtil.install(context, true);
	}
	
	public static class Builder {
		public Context context;
		public String url;
		public boolean manual;
		public boolean wifiOnly;
		public byte[] postData;
		public int notifyId = 1024;
		public IUpdateChecker checker;
		public IUpdateParser parser;
		public IUpdatePrompter prompter;
		public IUpdateDownloader downloader;
		public OnFailureListener failureListener;
		public OnDownloadListener downloadListener;
		public OnDownloadListener notificationDownloadListener;
		
		/**
		 * Static, so one run of check in any Builder suppresses checks from all builders for the
		 * next 3000 ms.
		 */
		public static long lastCheckTime = 0L;
		
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setPostData(@NonNull byte[] postData) {
			this.postData = postData;
			return this;
		}

		public Builder setPostData(@NonNull String postData) {
			this.postData = postData.getBytes(Charset.forName("UTF-8"));
			return this;
		}
		
		public Builder setNotifyId(int notifyId) {
			this.notifyId = notifyId;
			return this;
		}

		public Builder setUpdateGoogle(IUpdateGoogle g) {
			return this;
		}

		public Builder setChecker(@NonNull IUpdateChecker checker) {
			this.checker = checker;
			return this;
		}
		
		public Builder setParser(@NonNull IUpdateParser parser) {
			this.parser = parser;
			return this;
		}
		
		public Builder setPrompter(@NonNull IUpdatePrompter prompter) {
			this.prompter = prompter;
			return this;
		}
		
		public Builder setDownloader(@NonNull IUpdateDownloader downloader) {
			this.downloader = downloader;
			return this;
		}
		
		public Builder setOnFailureListener(@NonNull OnFailureListener failureListener) {
			this.failureListener = failureListener;
			return this;
		}
		
		public Builder setOnDownloadListener(@NonNull OnDownloadListener downloadListener) {
			this.downloadListener = downloadListener;
			return this;
		}
		
		public Builder setOnNotificationDownloadListener(@NonNull OnDownloadListener downloadListener) {
			this.notificationDownloadListener = downloadListener;
			return this;
		}
		
		public Builder setManual(boolean manual) {
			this.manual = manual;
			return this;
		}
		
		public Builder setWifiOnly(boolean wifiOnly) {
			this.wifiOnly = wifiOnly;
			return this;
		}
		
		/**
		 * With lastCheckTime at 10000, a call at 12500 is dropped (2500 < 3000) without notifying
		 * any listener, while a call at 13000 runs; the first call runs because the start value is
		 * 0.
		 */
		public void check() {
			long timestamp = System.currentTimeMillis();
			// ignore repeated checks within 3 seconds
			if (timestamp - lastCheckTime < 3000L) {
				return;
			}
			// Stamped before the agent is built, so a check that later fails still blocks retries
			// for three seconds.
			lastCheckTime = timestamp;
			UpdateAgent updater = new UpdateAgent(context, url, manual, wifiOnly, notifyId);
			if (notificationDownloadListener != null) {
				updater.setOnNotificationDownloadListener(notificationDownloadListener);
			}
			if (downloadListener != null) {
				updater.setOnDownloadListener(downloadListener);
			}
			if (failureListener != null) {
				updater.setOnFailureListener(failureListener);
			}
			if (checker != null) {
				updater.setChecker(checker);
			} else {
				updater.setChecker(new NoxUpdateChecker(postData));
			}
			// A null parser, downloader or prompter means the matching setter is never called on
			// the agent.
			if (parser != null) {
				updater.setParser(parser);
			}
			if (downloader != null) {
				updater.setDownloader(downloader);
			}
			if (prompter != null) {
				updater.setPrompter(prompter);
			}
			updater.check();
		}
	}
}
