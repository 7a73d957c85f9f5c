/*
 * Shows how many local songs are saved, and opens ScanActivity or AboutUI from its two buttons.
 * The count is read again on every start and every state broadcast. Coming back from a scan
 * restarts the fragment, so the new number shows.
 */
package com.valsavia.musicplayer.fragment;

import android.app.ui.AboutUI;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.activity.ScanActivity;

/**
 * 我的：the count of local songs, with the ways to ScanActivity and AboutUI.
 */
public class MineFragment extends BaseMusicFragment {
    private TextView tvCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });
        view.findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUI.class));
            }
        });
        return view;
    }

    @Override
    public void onUpdateData() {
        // tvCount is null until the view exists.
        if (tvCount == null) return;
        // Parses the saved JSON each time; a saved list of two paths shows 2.
        tvCount.setText("本地音乐：" + ScanActivity.getLocalMusic(getActivity()).size() + " 首");
    }
}
