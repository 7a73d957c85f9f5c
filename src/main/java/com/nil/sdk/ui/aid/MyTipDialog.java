/*
 * Builds and shows a non-cancelable AlertDialog, adding each button only when its label is not
 * blank. Clicks are routed to the matching DialogMethod callback. DialogMethod's three callbacks
 * do nothing by default, so a caller overrides only the ones it needs, as BaseUtils does with sure
 * and cancel.
 */
package com.nil.sdk.ui.aid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.StringUtils;

public class MyTipDialog {
    public static class DialogMethod {
        public void sure() {
        }

        public void neutral() {
        }

        public void cancel() {
        }
    }

    public static void popDialog(Context ctx, String msg) {
        // One positive button, with the app name as the title; its callback does nothing beyond
        // the dialog closing.
        popDialog(ctx, AppUtils.getAppName(ctx), msg, "确定", null, null, new DialogMethod(), 16.0F);
    }

    public static AlertDialog popDialog(Context ctx, String title, String msg, String sure, String neutral,
                                        String cancel, final DialogMethod dm, float textSize) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg).setCancelable(false);
        if (!StringUtils.isNullStr(sure)) builder.setPositiveButton(sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dm.sure();
            }
        });
        if (!StringUtils.isNullStr(neutral)) builder.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dm.neutral();
            }
        });
        if (!StringUtils.isNullStr(cancel)) builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dm.cancel();
            }
        });
        // show creates the dialog's views, so the message TextView can only be found after this
        // call; the size is in scaled pixels, setTextSize's default unit.
        AlertDialog dialog = builder.show();
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null) tv.setTextSize(textSize);
        return dialog;
    }
}
