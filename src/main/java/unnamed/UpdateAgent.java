/*
 * Runs an app update in stages that share the agent's fields. check() runs the checker and parser
 * on a worker thread. onChecked stores the result in info and decides whether to call the
 * prompter, whose choice leads to update() or ignore(). update() downloads whatever info held when
 * it was called, so it must follow a check that found an update. Download progress reaches both
 * listeners through each(), and every error ends in fail().
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralrilor.app.update.interfaces.IUpdateChecker;
import com.ralrilor.app.update.interfaces.IUpdateDownloader;
import com.ralrilor.app.update.interfaces.IUpdateParser;
import com.ralrilor.app.update.interfaces.IUpdatePrompter;
import com.ralrilor.app.update.listener.OnDownloadListener;
import com.ralrilor.app.update.listener.OnFailureListener;
import com.ralrilor.app.update.utils.AppUtil;
import com.ralrilor.app.update.utils.UpdateUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One update run: check (worker thread), parse, prompt (main thread), download with a progress
 * notification, verify and install. Parts not set use the defaults below.
 */
public class UpdateAgent {

	/**
	 * What the default parser reads: the update server's JSON with these field names.
	 */
	public static class UpdateInfo {
		public boolean hasUpdate;
		public boolean isForce;
		public boolean isIgnorable;
		/**
		 * The value is compared with the installed version code; a value that is not greater means
		 * there is no update.
		 */
		public int versionCode;
		public String versionName;
		public String updateContent;
		public String url;
		/**
		 * This field is an empty string when the JSON lacks it, and then update() skips the
		 * checksum check.
		 */
		public String md5;
		public long size;
	}

	/**
	 * When this context is an Activity, the default prompter can show a dialog; any other context
	 * downloads without asking.
	 */
	public final Context context;
	public final String url;
	/**
	 * A manual check bypasses both the wifi-only rule and the ignored-version rule.
	 */
	public final boolean manual;
	public final boolean wifiOnly;
	/**
	 * The progress notification and the cancel in fail() both use this id.
	 */
	public final int notifyId;
	public final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * There is no default checker. If none is set, check() throws a NullPointerException inside
	 * its thread, and that exception reaches fail().
	 */
	public IUpdateChecker checker;
	public IUpdateParser parser = UpdateAgent::parse;
	public IUpdatePrompter prompter = UpdateAgent::prompt;
	public IUpdateDownloader downloader = UpdateAgent::download;
	public OnFailureListener failureListener;
	public OnDownloadListener downloadListener;
	public OnDownloadListener notificationDownloadListener;
	/**
	 * onChecked sets this field even when there is no update; update(), ignore() and the
	 * notification text read it.
	 */
	public UpdateInfo info;

	public UpdateAgent(Context context, String url, boolean manual, boolean wifiOnly, int notifyId) {
		this.context = context;
		this.url = url;
		this.manual = manual;
		this.wifiOnly = wifiOnly;
		this.notifyId = notifyId;
		// The notification listener is on by default. Passing null to
		// setOnNotificationDownloadListener turns it off, because each() skips null listeners.
		this.notificationDownloadListener = new NotificationDownloadListener();
	}

	public void setChecker(IUpdateChecker checker) {
		this.checker = checker;
	}

	public void setParser(IUpdateParser parser) {
		this.parser = parser;
	}

	public void setPrompter(IUpdatePrompter prompter) {
		this.prompter = prompter;
	}

	public void setDownloader(IUpdateDownloader downloader) {
		this.downloader = downloader;
	}

	public void setOnFailureListener(OnFailureListener failureListener) {
		this.failureListener = failureListener;
	}

	public void setOnDownloadListener(OnDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public void setOnNotificationDownloadListener(OnDownloadListener notificationDownloadListener) {
		this.notificationDownloadListener = notificationDownloadListener;
	}

	public UpdateInfo getInfo() {
		return info;
	}

	/**
	 * A wifi-only agent checks on its own only on wifi; a manual check always runs.
	 */
	public void check() {
		// Example: with wifiOnly true and manual false on mobile data, the method returns without
		// any callback. With manual true it checks anyway.
		if (wifiOnly && !manual && !UpdateUtil.isWifi(context)) {
			UpdateUtil.log("not on wifi, no check");
			return;
		}
		new Thread(() -> {
			try {
				// The checker does the fetch on this worker thread. The parsed result is posted so
				// that onChecked and the prompter run on the main thread.
				UpdateInfo parsed = parser.parse(checker.check(url));
				main.post(() -> onChecked(parsed));
			} catch (Exception e) {
				// Any exception from checking or parsing, including invalid JSON, is reported on
				// the main thread.
				main.post(() -> fail(e));
			}
		}, "update-check").start();
	}

	/**
	 * Prompts for a version newer than the installed one, unless the user ignored that version
	 * (a manual check prompts anyway).
	 */
	public void onChecked(UpdateInfo info) {
		this.info = info;
		// Example: with installed version 12, a versionCode of 12 stops here and 13 goes on. A
		// parser that returns null also stops here.
		if (info == null || !info.hasUpdate || info.versionCode <= AppUtil.getVersionCode(context)) {
			UpdateUtil.log("no update");
			return;
		}
		// Only ignorable updates consult the stored ignored version.
		if (!manual && info.isIgnorable && UpdateUtil.isIgnored(context, info.versionCode)) {
			UpdateUtil.log("version " + info.versionCode + " ignored");
			return;
		}
		prompter.prompt(this);
	}

	/**
	 * Downloads the package of the found update, checks its MD5 when given, and installs it.
	 */
	public void update() {
		final File apk = UpdateUtil.getApkFile(context);
		// The download works from this copy, so a later check that reassigns info does not change
		// it.
		final UpdateInfo target = info;
		// The downloader calls this listener on the worker thread; each event is relayed to the
		// main thread and then to both listeners.
		final OnDownloadListener toMain = new OnDownloadListener() {
			@Override
			public void onStart() {
				main.post(() -> each(l -> l.onStart()));
			}

			@Override
			public void onProgress(int progress) {
				main.post(() -> each(l -> l.onProgress(progress)));
			}

			@Override
			public void onFinish() {
				main.post(() -> each(l -> l.onFinish()));
			}
		};
		new Thread(() -> {
			try {
				// The download goes to a .tmp file first, so the final file appears only after a
				// complete and verified download.
				File tmp = new File(apk.getPath() + ".tmp");
				downloader.download(target.url, tmp, toMain);
				// The comparison ignores case. A mismatch deletes the temporary file before
				// failing.
				if (!TextUtils.isEmpty(target.md5) && !target.md5.equalsIgnoreCase(UpdateUtil.md5(tmp))) {
					tmp.delete();
					throw new IOException("downloaded package does not match md5 " + target.md5);
				}
				// Any old package is removed before the rename; if either the delete or the rename
				// fails, the run aborts before installing.
				if ((apk.exists() && !apk.delete()) || !tmp.renameTo(apk)) {
					throw new IOException("cannot write " + apk);
				}
				// Installation runs on the main thread and is told whether the update is forced.
				main.post(() -> UpdateUtil.install(context, target.isForce));
			} catch (Exception e) {
				main.post(() -> fail(e));
			}
		}, "update-download").start();
	}

	/**
	 * Records the last checked versionCode as ignored, so later non-manual checks skip it. Before
	 * any check this does nothing.
	 */
	public void ignore() {
		if (info != null) {
			UpdateUtil.setIgnored(context, info.versionCode);
		}
	}

	public interface ListenerCall {
		void call(OnDownloadListener listener);
	}

	/**
	 * Calls the app's listener first, then the notification listener, and skips any that are null.
	 */
	public void each(ListenerCall call) {
		if (downloadListener != null) {
			call.call(downloadListener);
		}
		if (notificationDownloadListener != null) {
			call.call(notificationDownloadListener);
		}
	}

	/**
	 * Cancels the progress notification, so a failed download does not leave an ongoing one
	 * behind.
	 */
	public void fail(Exception e) {
		UpdateUtil.log("update failed: " + e);
		NotificationManagerCompat.from(context).cancel(notifyId);
		if (failureListener != null) {
			failureListener.onFailure(e);
		}
	}

	/**
	 * The opt getters give false, 0 or an empty string for missing fields, so a bare {} yields
	 * versionCode 0 and no update. Malformed input throws a JSONException.
	 */
	public static UpdateInfo parse(String source) throws Exception {
		JSONObject json = new JSONObject(source);
		UpdateInfo info = new UpdateInfo();
		info.hasUpdate = json.optBoolean("hasUpdate");
		info.isForce = json.optBoolean("isForce");
		info.isIgnorable = json.optBoolean("isIgnorable");
		info.versionCode = json.optInt("versionCode");
		info.versionName = json.optString("versionName");
		info.updateContent = json.optString("updateContent");
		info.url = json.optString("url");
		info.md5 = json.optString("md5");
		info.size = json.optLong("size");
		return info;
	}

	/**
	 * A dialog over the agent's activity; without an activity the update is downloaded at once.
	 * Declining an ignorable update ignores that version; a forced one can't be declined.
	 */
	public static void prompt(UpdateAgent agent) {
		UpdateInfo info = agent.getInfo();
		// Without a live Activity no dialog can be shown, so the update starts without asking.
		if (!(agent.context instanceof Activity) || ((Activity) agent.context).isFinishing()) {
			agent.update();
			return;
		}
		// A forced update is not cancelable, so pressing back or tapping outside cannot dismiss
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(agent.context)
				.setTitle(info.versionName)
				.setMessage(info.updateContent)
				.setCancelable(!info.isForce)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> agent.update());
		if (!info.isForce) {
			builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
				if (info.isIgnorable) {
					agent.ignore();
				}
			});
		}
		builder.show();
	}

	/**
	 * Uses 15-second connect and read timeouts. A non-200 response throws before onStart is
	 * called.
	 */
	public static void download(String url, File file, OnDownloadListener listener) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("download failed: HTTP " + connection.getResponseCode());
			}
			// The length is -1 when the server sends none, and then progress stays at 0.
			long total = connection.getContentLength();
			listener.onStart();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = -1;
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					done += n;
					// Example: with a total of 2,000,000 bytes, 1,000,000 bytes done gives 50.
					// onProgress fires only when the percent changes, so it is called at most 101
					// times.
					int now = total > 0 ? (int) (done * 100 / total) : 0;
					if (now != percent) {
						percent = now;
						listener.onProgress(now);
					}
				}
			}
			// This runs only after both streams are closed, so the file is complete when listeners
			// hear of it.
			listener.onFinish();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Download progress in a notification with the agent's notifyId.
	 */
	public class NotificationDownloadListener implements OnDownloadListener {
		public static final String CHANNEL = "update";
		public NotificationCompat.Builder builder;

		@Override
		public void onStart() {
			// Android 8.0 and later require a channel before a notification can be posted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager nm = context.getSystemService(NotificationManager.class);
				nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
			}
			// The icon is 0 when the app declares none, and then the system download icon is used.
			int icon = context.getApplicationInfo().icon;
			builder = new NotificationCompat.Builder(context, CHANNEL)
					.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
					.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
					.setContentText(info != null ? info.versionName : null)
					.setOngoing(true)
					.setOnlyAlertOnce(true);
			// Posts the notification at once at 0%.
			onProgress(0);
		}

		@Override
		public void onProgress(int progress) {
			// Progress that arrives before onStart is dropped.
			if (builder != null) {
				builder.setProgress(100, progress, false);
				NotificationManagerCompat.from(context).notify(notifyId, builder.build());
			}
		}

		@Override
		public void onFinish() {
			// The notification is removed when the download finishes; verification and
			// installation continue afterwards in update().
			NotificationManagerCompat.from(context).cancel(notifyId);
		}
	}
}
