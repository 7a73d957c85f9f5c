/*
 * Package and permission queries on a given Context, plus launching another installed app and
 * listing installed packages in a dialog. Lookups that fail end in an empty string or false
 * instead of propagating an exception.
 */
package com.nil.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.nil.sdk.ui.aid.MyTipDialog;

public class AppUtils {
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static boolean hasGdtPermission(Context ctx) {
        String[] perms = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        for (String p : perms) {
            // Returns false at the first of the three permissions that is not granted;
            // Context.checkSelfPermission needs API 23.
            if (ctx.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean findMyActivityName(Context ctx, String className) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo a : info.activities) {
                // ActivityInfo.name is fully qualified, so className must be as well. When the
                // package declares no activities, activities is null, and the caught exception
                // ends in false.
                if (a.name.equals(className)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void startApp(Context ctx, String packageName) {
        Intent it = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher activity.
        if (it == null) {
            Toast.makeText(ctx, "未安装应用：" + packageName, Toast.LENGTH_SHORT).show();
            return;
        }
        // Needed because ctx may not be an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    public static void popAddNilAppsDlg(Activity act) {
        StringBuilder sb = new StringBuilder();
        for (PackageInfo p : act.getPackageManager().getInstalledPackages(0)) {
            // Keeps packages whose name starts with com.nil, one per line; if there are none, a
            // single placeholder word is shown.
            if (p.packageName.startsWith("com.nil")) sb.append(p.packageName).append('\n');
        }
        MyTipDialog.popDialog(act, sb.length() == 0 ? "无" : sb.toString());
    }
}
