/*
 * A bar showing the current song's name, with a play or pause button and a next button. Both
 * buttons only send commands to MusicPlayerService. The labels change when its state broadcast
 * comes back through onUpdateData.
 */
package com.valsavia.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.service.MusicPlayerService;

/**
 * The current song and its state, with play or pause and next.
 */
public class PlayBarFragment extends BaseMusicFragment {
    private TextView tvSong;
    private Button btnPlay;

    public static PlayBarFragment newInstance() {
        return new PlayBarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_bar, container, false);
        tvSong = (TextView) view.findViewById(R.id.tv_song);
        btnPlay = (Button) view.findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerService.toggle(getActivity());
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerService.next(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onUpdateData() {
        // Both views are set together in onCreateView, so checking one covers the other.
        if (tvSong == null) return;
        String current = MusicPlayerService.getCurrent();
        // With no current song, a not-playing text is shown; otherwise the file name without its
        // extension.
        tvSong.setText(current == null ? "未在播放" : MusicPlayerService.getName(current));
        // Labels the button with the action a tap would take: pause while playing, play otherwise.
        btnPlay.setText(MusicPlayerService.isPlaying() ? "暂停" : "播放");
    }
}
