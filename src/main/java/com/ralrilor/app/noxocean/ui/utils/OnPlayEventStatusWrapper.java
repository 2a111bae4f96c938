package com.ralrilor.app.noxocean.ui.utils;

import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;

/**
 * Player event listener with empty callbacks, so a user overrides only the events it needs.
 */
public abstract class OnPlayEventStatusWrapper implements OnPlayerEventListener {
    @Override
    public void onMusicSwitch(SongInfo songInfo) {
    }

    @Override
    public void onPlayerStart() {
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
