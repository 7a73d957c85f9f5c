/*
 * A LocalMusicFragment whose rows come from a copy of the service's current play list. It has its
 * own play bar container id and its own empty-list hint.
 */
package com.valsavia.musicplayer.fragment;

import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.service.MusicPlayerService;

import java.util.ArrayList;

/**
 * 歌单：the player's current play list; a tap plays that song.
 */
public class HomeFragment extends LocalMusicFragment {
    @Override
    protected int playBarId() {
        return R.id.home_playbar;
    }

    @Override
    protected ArrayList<String> loadSongs() {
        // The copy keeps the rows separate from the service's list, which a later play command
        // replaces.
        return new ArrayList<>(MusicPlayerService.getPlayList());
    }

    @Override
    protected String emptyText() {
        return "歌单为空，请在“音乐”中点一首歌";
    }
}
