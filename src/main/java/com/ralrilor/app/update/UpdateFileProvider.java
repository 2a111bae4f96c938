/*
 * Empty FileProvider subclass giving the update package its own provider class.
 */
package com.ralrilor.app.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
	
}
