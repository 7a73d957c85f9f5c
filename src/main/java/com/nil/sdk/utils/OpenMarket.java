/*
 * Opens the market details page for this app's package. Only when startActivity succeeds is
 * good_rate saved in the nil_sdk preferences; if no market app exists, a toast is shown.
 */
package com.nil.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nil.sdk.ui.BaseUtils;

public class OpenMarket {
    public static void go(Activity act) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
            BaseUtils.getSp(act).edit().putBoolean("good_rate", true).apply();
        } catch (Exception e) {
            Toast.makeText(act, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
