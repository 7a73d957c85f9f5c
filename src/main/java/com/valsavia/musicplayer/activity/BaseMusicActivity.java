package com.valsavia.musicplayer.activity;

import com.nil.sdk.ui.BaseAppCompatActivity;

/**
 * The music player's screens: support fragments and the options menu of the app compat base.
 */
public class BaseMusicActivity extends BaseAppCompatActivity {
}
