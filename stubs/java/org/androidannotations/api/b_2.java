package org.androidannotations.api;

import android.os.Build;

/**
 * Stand-in for the AndroidAnnotations SDK version helper under the shortened name that the
 * generated classes call.
 */
public class b_2 {
    public static int a() {
        return Build.VERSION.SDK_INT;
    }
}
