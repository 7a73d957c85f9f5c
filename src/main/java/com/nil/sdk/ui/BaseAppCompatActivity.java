/*
 * An AppCompatActivity base that returns itself from getActivity, can show the action bar's up
 * arrow, and finishes when the home item is tapped.
 */
package com.nil.sdk.ui;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class BaseAppCompatActivity extends AppCompatActivity {
    public Activity getActivity() {
        return this;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar, so the call is skipped
        // then.
        if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
