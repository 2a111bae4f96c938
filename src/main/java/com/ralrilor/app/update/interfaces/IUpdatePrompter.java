package com.ralrilor.app.update.interfaces;

import unnamed.UpdateAgent;

/**
 * Offers a found update (agent.getInfo()) to the user, on the main thread, and calls
 * agent.update() or agent.ignore() with the answer.
 */
public interface IUpdatePrompter {

	void prompt(UpdateAgent agent);
}
