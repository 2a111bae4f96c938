/*
 * Sends one HTTP request per check call and returns the whole response body as a string: a POST
 * carrying postData when it is set, otherwise a GET. Any status other than 200 ends in an
 * IOException, and the connection is closed on every path.
 */
package com.ralrilor.app.update.impl;

import com.ralrilor.app.update.interfaces.IUpdateChecker;
import com.ralrilor.app.update.utils.UpdateUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the JSON request body to the url and returns the answer; without a body it sends a GET.
 */
public class NoxUpdateChecker implements IUpdateChecker {

	/**
	 * Null selects a GET; the same bytes are sent again on every check.
	 */
	public final byte[] postData;

	public NoxUpdateChecker(byte[] postData) {
		this.postData = postData;
	}

	@Override
	public String check(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Method and doOutput must be set before getOutputStream, and the body is written
			// before getResponseCode sends the request.
			if (postData != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(postData);
				}
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("update check failed: HTTP " + code);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
			}
			// Decoded as UTF-8, whatever charset the server names.
			String source = body.toString("UTF-8");
			UpdateUtil.log("check " + url + " -> " + source);
			return source;
		} finally {
			connection.disconnect();
		}
	}
}
