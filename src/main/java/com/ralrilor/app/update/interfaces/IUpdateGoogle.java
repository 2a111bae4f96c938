package com.ralrilor.app.update.interfaces;

/**
 * Hook for an update through Google Play; UpdateManager.Builder accepts it and does not use it.
 */
public interface IUpdateGoogle {
}
