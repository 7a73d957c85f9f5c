/*
 * A plain Activity base whose getActivity returns this same instance.
 */
package com.nil.sdk.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
    public Activity getActivity() {
        return this;
    }
}
