/*
 * Runs one MediaPlayer inside a started service driven by intents whose cmd extra is play, toggle
 * or next; the static helpers build those intents. The play list, current index and playing flag
 * are static, so screens read them through the getters after each state broadcast. A play command
 * replaces the whole list. Both completion and next advance through onCompletion.
 */
package com.valsavia.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a song of its play list, pauses, resumes, and goes to the next song when one ends or when
 * asked. Each change is broadcast as ACTION_STATE.
 */
public class MusicPlayerService extends Service implements MediaPlayer.OnCompletionListener {
    public static final String ACTION_STATE = "com.valsavia.musicplayer.STATE";
    private static ArrayList<String> playList = new ArrayList<>();
    /**
     * -1 while nothing is selected, so getCurrent returns null.
     */
    private static int current = -1;
    private static boolean playing;
    private MediaPlayer player;

    public static void play(Context ctx, ArrayList<String> list, int index) {
        ctx.startService(new Intent(ctx, MusicPlayerService.class).putExtra("cmd", "play")
                .putStringArrayListExtra("list", list).putExtra("index", index));
    }

    public static void toggle(Context ctx) {
        ctx.startService(new Intent(ctx, MusicPlayerService.class).putExtra("cmd", "toggle"));
    }

    public static void next(Context ctx) {
        ctx.startService(new Intent(ctx, MusicPlayerService.class).putExtra("cmd", "next"));
    }

    public static List<String> getPlayList() {
        return playList;
    }

    public static String getCurrent() {
        return current < 0 ? null : playList.get(current);
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static String getName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Strips the last extension only when the dot is not the first character: /m/a.b.mp3 gives
        // a.b, and .hidden stays .hidden.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which runs no
        // command.
        String cmd = intent == null ? null : intent.getStringExtra("cmd");
        if ("play".equals(cmd)) {
            playList = intent.getStringArrayListExtra("list");
            play(intent.getIntExtra("index", 0));
        } else if ("toggle".equals(cmd) && current >= 0) {
            if (playing) {
                player.pause();
            } else {
                player.start();
            }
            playing = !playing;
            sendState();
        } else if ("next".equals(cmd) && !playList.isEmpty()) {
            onCompletion(player);
        }
        return START_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Wraps to the start: at index 2 of 3 songs, (2 + 1) % 3 plays index 0.
        play((current + 1) % playList.size());
    }

    private void play(int index) {
        current = index;
        try {
            // reset returns the player to its idle state, which setDataSource requires; prepare
            // loads the file synchronously before start.
            player.reset();
            player.setDataSource(playList.get(index));
            player.prepare();
            player.start();
            playing = true;
        } catch (Exception e) {
            Log.e("MusicPlayerService", "cannot play " + playList.get(index), e);
            playing = false;
        }
        sendState();
    }

    private void sendState() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STATE));
    }

    @Override
    public void onDestroy() {
        player.release();
        playing = false;
        // The list is kept, but clearing current makes getCurrent null until the next play.
        current = -1;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients only send start commands.
        return null;
    }
}
