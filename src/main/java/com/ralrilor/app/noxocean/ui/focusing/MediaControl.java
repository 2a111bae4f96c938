/*
 * Wraps StarrySky playback in static calls. start records currentUrl and repeatEnabled, builds a
 * SongInfo whose id is the URL's hashCode as a string, and plays it. A completion listener, added
 * when the class loads, replays the finished song by id when repeat is on, nothing is playing, and
 * the song's URL equals currentUrl.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.ralrilor.app.noxocean.ui.utils.OnPlayEventStatusWrapper;

public class MediaControl {


    static {
        // Registered once per process, when the class is first used, and never removed.
        addPlayerEventListener(new OnPlayEventStatusWrapper() {
            @Override
            public void onPlayCompletion(SongInfo songInfo) {
                super.onPlayCompletion(songInfo);
                if (!isPlaying()) {
                    if (repeatEnabled && songInfo != null && TextUtils.equals(currentUrl, songInfo.getSongUrl())) {
                        // Stops first, then replays by the id that start derived from the URL.
                        stop();
                        StarrySky.Companion.with().playMusicById(songInfo.getSongId());
                    }
                }
            }
        });
    }


    public static boolean repeatEnabled = false;

    public static boolean isRepeatEnabled() {
        return repeatEnabled;
    }



    public static void addPlayerEventListener(OnPlayerEventListener l) {
        StarrySky.Companion.with().addPlayerEventListener(l);
    }

    public static void removePlayerEventListener(OnPlayerEventListener l) {
        StarrySky.Companion.with().removePlayerEventListener(l);
    }

    public static String currentUrl;

    public static String getCurrentUrl() {
        return currentUrl;
    }

    public static SongInfo createInfo(String url) {
        if (url != null) {
            SongInfo info = new SongInfo();
            // This hashCode id is the same one isCurrMusicIsPlaying looks up.
            info.setSongId(String.valueOf(url.hashCode()));
            info.setSongUrl(url);
            return info;
        }
        return null;
    }

    /**
     * Both pass play mode 1 and differ only in the repeat flag.
     */
    public static boolean startOnes(String url) {
        return start(url, 1, false);
    }

    public static boolean startRepeat(String url) {
        return start(url, 1, true);
    }


    public static boolean start(String url, int playMode, boolean repeat) {
        // These are stored before the null check, so a null url still clears repeat and the
        // current URL but returns false without playing.
        currentUrl = url;
        repeatEnabled = repeat;
        SongInfo songInfo = createInfo(url);
        if (songInfo != null) {
            StarrySky.Companion.with().setRepeatMode(playMode, repeat);
            StarrySky.Companion.with().playMusicByInfo(songInfo);
            return true;
        }
        return false;
    }

    public static void pause() {
        StarrySky.Companion.with().pauseMusic();
    }

    public static void stop() {
        StarrySky.Companion.with().stopMusic();
    }





    public static boolean isPlaying() {
        return StarrySky.Companion.with().isPlaying();
    }

    public static boolean isCurrMusicIsPlaying(String url) {
        // url must not be null, since its hashCode is taken.
        return StarrySky.Companion.with().isCurrMusicIsPlaying(String.valueOf(url.hashCode()));
    }


    public static MutableLiveData<PlaybackStage> playbackState(){
        return StarrySky.Companion.with().playbackState();
    }




}
