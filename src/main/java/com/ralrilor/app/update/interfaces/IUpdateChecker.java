package com.ralrilor.app.update.interfaces;

/**
 * Asks the update server. Runs on a worker thread.
 */
public interface IUpdateChecker {

	/**
	 * @return the server's answer, read by the IUpdateParser
	 */
	String check(String url) throws Exception;
}
