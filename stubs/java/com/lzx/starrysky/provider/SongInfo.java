// Stand-in for StarrySky 2.x (com.lzx.starrysky): one song, an id and the URL or file path it plays from.
package com.lzx.starrysky.provider;

public class SongInfo {
    private String songId;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
