package com.valsavia.musicplayer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.valsavia.musicplayer.service.MusicPlayerService;

/**
 * While started, a fragment follows the player's state through onUpdateData; it reads it again
 * each time it starts.
 */
public class BaseMusicFragment extends Fragment {
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onUpdateData();
        }
    };

    /**
     * Reloads what the fragment shows; called while its view may not exist yet.
     */
    public void onUpdateData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stateReceiver,
                new IntentFilter(MusicPlayerService.ACTION_STATE));
        onUpdateData();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stateReceiver);
        super.onStop();
    }
}
