/*
 * Shows song paths as names in a simple list and reloads them on every player state update.
 * Subclasses change the song source, the play bar container id and the empty text. A tap sends the
 * whole loaded list and the tapped position to MusicPlayerService.
 */
package com.valsavia.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.activity.ScanActivity;
import com.valsavia.musicplayer.service.MusicPlayerService;

import java.util.ArrayList;

/**
 * 音乐：the saved local songs; a tap plays that song in this list.
 */
public class LocalMusicFragment extends BaseMusicFragment {
    /**
     * Kept in adapter order, so a row's position is also the index of its path here.
     */
    private ArrayList<String> songs = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        // Replacing the container's id lets each tab built from this layout carry a different one.
        view.findViewById(R.id.fragment_playbar).setId(playBarId());
        ListView list = (ListView) view.findViewById(R.id.list);
        TextView empty = (TextView) view.findViewById(R.id.empty);
        empty.setText(emptyText());
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MusicPlayerService.play(getActivity(), songs, position);
            }
        });
        return view;
    }

    /**
     * The container of this tab's own play bar, where MainActivity puts it.
     */
    protected int playBarId() {
        return R.id.fragment_playbar;
    }

    protected ArrayList<String> loadSongs() {
        return ScanActivity.getLocalMusic(getActivity());
    }

    protected String emptyText() {
        return "暂无本地音乐，请在“我的”中扫描";
    }

    @Override
    public void onUpdateData() {
        // Null until onCreateView has run.
        if (adapter == null) return;
        songs = loadSongs();
        adapter.clear();
        for (String path : songs) {
            // The current song's row gets a play mark before its name, so /m/a.mp3 shows as ▶ a
            // while it is current.
            adapter.add((path.equals(MusicPlayerService.getCurrent()) ? "▶ " : "") + MusicPlayerService.getName(path));
        }
    }
}
