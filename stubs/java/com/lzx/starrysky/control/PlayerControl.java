// Stand-in for StarrySky 2.x (com.lzx.starrysky): the player control returned by StarrySky.Companion.with(), playing through android.media.MediaPlayer.
package com.lzx.starrysky.control;

import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerControl {
    public static final int REPEAT_MODE_ONE = 200;

    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, SongInfo> songs = new HashMap<>();
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private MediaPlayer player;
    private SongInfo current;
    private String state = PlaybackStage.STOP;
    private int repeatMode;
    private boolean loop;

    public void addPlayerEventListener(OnPlayerEventListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removePlayerEventListener(OnPlayerEventListener l) {
        listeners.remove(l);
    }

    /** mode REPEAT_MODE_ONE with loop replays the song on completion; any other mode plays it once. */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.loop = isLoop;
    }

    /** Plays a song played before through playMusicByInfo; an unknown id does nothing. */
    public void playMusicById(String songId) {
        SongInfo info = songs.get(songId);
        if (info != null) playMusicByInfo(info);
    }

    public void playMusicByInfo(SongInfo info) {
        release();
        songs.put(info.getSongId(), info);
        boolean switched = current == null || !TextUtils.equals(current.getSongId(), info.getSongId());
        current = info;
        if (switched) for (OnPlayerEventListener l : listeners) l.onMusicSwitch(info);
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(info.getSongUrl());
            mp.setOnPreparedListener(p -> {
                if (p != player) return;
                p.start();
                setState(PlaybackStage.PLAYING, null);
                for (OnPlayerEventListener l : listeners) l.onPlayerStart();
            });
            mp.setOnCompletionListener(p -> {
                if (p != player) return;
                if (repeatMode == REPEAT_MODE_ONE && loop) {
                    p.seekTo(0);
                    p.start();
                    return;
                }
                setState(PlaybackStage.COMPLETION, null);
                for (OnPlayerEventListener l : listeners) l.onPlayCompletion(info);
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (p == player) fail(what, "MediaPlayer error " + what + "/" + extra);
                return true;
            });
            setState(PlaybackStage.BUFFERING, null);
            for (OnPlayerEventListener l : listeners) l.onBuffering();
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    public void pauseMusic() {
        if (player != null && PlaybackStage.PLAYING.equals(state)) {
            player.pause();
            setState(PlaybackStage.PAUSE, null);
            for (OnPlayerEventListener l : listeners) l.onPlayerPause();
        }
    }

    public void stopMusic() {
        if (player != null) {
            release();
            setState(PlaybackStage.STOP, null);
            for (OnPlayerEventListener l : listeners) l.onPlayerStop();
        }
    }

    public boolean isPlaying() {
        return PlaybackStage.PLAYING.equals(state);
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return isPlaying() && current != null && TextUtils.equals(current.getSongId(), songId);
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return stage;
    }

    private void fail(int code, String msg) {
        release();
        setState(PlaybackStage.ERROR, msg);
        for (OnPlayerEventListener l : listeners) l.onError(code, msg);
    }

    private void release() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) mp.release();
    }

    private void setState(String s, String errorMsg) {
        state = s;
        stage.postValue(new PlaybackStage(s, current, errorMsg));
    }
}
