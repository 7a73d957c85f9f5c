/*
 * Scans external storage for audio files on a background thread. The sorted paths are stored as a
 * JSON list under the key local in the music preferences, and getLocalMusic reads that list back
 * for other screens. A button tap starts the scan if read permission is already granted. Otherwise
 * it asks for permission, and the permission result starts the scan once granted.
 */
package com.valsavia.musicplayer.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valsavia.mta.util.XMBGson;
import com.valsavia.musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Finds the audio files on the device's storage and saves them as the local music list.
 */
public class ScanActivity extends BaseMusicActivity {
    private TextView tvResult;

    public static ArrayList<String> getLocalMusic(Context ctx) {
        // Before any scan, the default [] gives an empty list.
        String json = ctx.getSharedPreferences("music", MODE_PRIVATE).getString("local", "[]");
        return XMBGson.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setDisplayHomeAsUpEnabled(true);
        tvResult = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    scan();
                } else {
                    // Request code 1; the result handler does not compare it.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides; a denial leaves the
        // screen unchanged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) scan();
    }

    private void scan() {
        tvResult.setText("正在扫描…");
        // Walking the whole storage tree can take long, so it runs off the UI thread;
        // runOnUiThread brings the count back to the TextView.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> found = new ArrayList<>();
                find(Environment.getExternalStorageDirectory(), found);
                Collections.sort(found);
                // Each scan replaces the saved list instead of merging with it.
                getSharedPreferences("music", MODE_PRIVATE).edit().putString("local", XMBGson.getGson().toJson(found)).apply();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvResult.setText("找到 " + found.size() + " 首音乐");
                    }
                });
            }
        }).start();
    }

    private static void find(File dir, ArrayList<String> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, which is then skipped.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                find(f, found);
            } else if (f.getName().toLowerCase().matches(".*\\.(mp3|wav|flac|m4a|ogg|aac)")) {
                found.add(f.getPath());
            }
        }
    }
}
