package com.ralrilor.app.update.interfaces;

import unnamed.UpdateAgent;

/**
 * Reads the checker's answer. Runs on a worker thread.
 */
public interface IUpdateParser {

	UpdateAgent.UpdateInfo parse(String source) throws Exception;
}
