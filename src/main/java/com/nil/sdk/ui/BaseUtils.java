/*
 * Static helpers used across screens. The nil_sdk preferences file from getSp holds the flags kept
 * here and by OpenMarket: good_rate and private_ok. Key and value pairs collected by addMap are
 * printed later, with package and version, in an info dialog. The remaining helpers start a
 * screen, dialog or toast from the Activity they are given.
 */
package com.nil.sdk.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.nil.sdk.ui.aid.MyTipDialog;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Fs;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.OpenMarket;
import com.nil.vvv.utils.AdSwitchUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseUtils {
    /**
     * Insertion-ordered, so the info dialog lists entries in the order they were added; re-adding
     * a key replaces its value but keeps its first position.
     */
    private static final Map<String, Object> map = new LinkedHashMap<>();

    public static SharedPreferences getSp(Context ctx) {
        return ctx.getSharedPreferences("nil_sdk", Context.MODE_PRIVATE);
    }

    public static String getRightInfo(Context ctx) {
        return "Copyright © " + AppUtils.getAppName(ctx);
    }

    public static boolean getIsDebug(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean hasGoodRate(Context ctx) {
        return getSp(ctx).getBoolean("good_rate", false);
    }

    public static void addMap(String key, Object value) {
        Log.i("BaseUtils", key + "=" + value);
        map.put(key, value);
    }

    public static void popAppInfoDlg(Activity act) {
        // The map prints through its toString, for example {a=1, b=2} after two addMap calls.
        MyTipDialog.popDialog(act, act.getPackageName() + " V" + AppUtils.getVersionName(act) + "\n" + map);
    }

    public static void gotoActivity(Activity act, String className) {
        gotoActivity(act, className, 0L);
    }

    /**
     * Starts the named activity after delay ms and closes the current one; a class that does not
     * exist does nothing.
     */
    public static void gotoActivity(final Activity act, final String className, long delay) {
        // Class.forName needs the fully qualified name, the same name setClassName uses to build
        // the intent.
        if (!Fs.findMyClass(className)) return;
        Runnable go = new Runnable() {
            @Override
            public void run() {
                act.startActivity(new Intent().setClassName(act, className));
                act.finish();
            }
        };
        // A positive delay posts to the main looper, so start and finish run on the UI thread;
        // zero or less runs at once on the caller's thread.
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(go, delay);
        } else {
            go.run();
        }
    }

    /**
     * Compares the installed version with the latest published one; a newer one offers the market.
     */
    public static void checkUpdate(final Activity act) {
        String cur = AppUtils.getVersionName(act);
        String latest = AdSwitchUtils.Vs.app_version.value;
        // A null latest value, or an equal or older one, leads to the toast with the current
        // version.
        if (latest != null && compareVersion(latest, cur) > 0) {
            MyTipDialog.popDialog(act, "发现新版本", "最新版本 V" + latest + "，当前版本 V" + cur,
                    "去更新", null, "取消", new MyTipDialog.DialogMethod() {
                        @Override
                        public void sure() {
                            OpenMarket.go(act);
                        }
                    }, 16.0F);
        } else {
            Toast.makeText(act, "已是最新版本 V" + cur, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares dot-separated numeric parts from left to right, treats a missing part as 0, and
     * returns the first nonzero difference. For example, 1.10 against 1.9 gives 10 - 9 = 1, and
     * 1.0 against 1 gives 0. A non-numeric part makes Integer.parseInt throw
     * NumberFormatException.
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    public static void gotoFeedbackUI(Activity act) {
        Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Gid.getValue(act, "R.string.app_email")));
        it.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(act) + " V" + AppUtils.getVersionName(act) + " 意见反馈");
        try {
            act.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(act, "未找到邮件应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the privacy dialog until it is confirmed once; says whether it showed it.
     */
    public static boolean popPrivateDlgGg(final Activity act, final MyTipDialog.DialogMethod dm) {
        final SharedPreferences sp = getSp(act);
        // Once private_ok is stored, the dialog does not show again and false is returned.
        if (sp.getBoolean("private_ok", false)) return false;
        MyTipDialog.popDialog(act, "隐私政策", "欢迎使用" + AppUtils.getAppName(act)
                        + "！请阅读并同意《用户协议》与《隐私政策》后开始使用。",
                "同意", null, "不同意", new MyTipDialog.DialogMethod() {
                    @Override
                    public void sure() {
                        // The flag is saved before dm.sure runs, so the dialog stays suppressed
                        // whatever that callback does.
                        sp.edit().putBoolean("private_ok", true).apply();
                        dm.sure();
                    }

                    @Override
                    public void cancel() {
                        // Refusing closes the activity; the dialog cannot be dismissed any other
                        // way, since MyTipDialog makes it non-cancelable.
                        act.finish();
                    }
                }, 14.0F);
        return true;
    }

    public static void openCopy(Context ctx, String text, boolean showTip) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showTip) Toast.makeText(ctx, "已复制", Toast.LENGTH_SHORT).show();
    }
}
