/*
 * Keeps one shared MediaPlayer so that only one raw sound plays at a time and each player is
 * released once it is done.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.ralrilor.app.noxocean.ui.MApp;

public class FixMediaPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;

    public static FixMediaPlayer get() {
        return SingletonHolder.getInstance();
    }

    /**
     * Stops and releases any sound still playing before creating the next player. A failure at
     * create or start is caught, and the new player is then not started.
     */
    public void start(@RawRes int rawId) {
        try {
            stop();
            mediaPlayer = MediaPlayer.create(MApp.getContext(), rawId);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true marks the error as handled, so the completion callback is not run for this
     * player.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The identity check keeps a late callback from an older player from releasing the current
        // one.
        if(mediaPlayer == mp) {
            stop();
        }
    }

    public static class SingletonHolder {
        public static FixMediaPlayer instance = new FixMediaPlayer();

        public static FixMediaPlayer getInstance() {
            return instance;
        }
    }
}
