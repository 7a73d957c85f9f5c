/*
 * A single shared instance starts SearchHintActivity and passes the hint as the extra that screen
 * shows in its keyword field.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;
import android.content.Intent;

import com.lorrenia.mgps.activity.SearchHintActivity;

public class IntentUtil {
    private static final IntentUtil instance = new IntentUtil();

    public static IntentUtil getInstance() {
        return instance;
    }

    public void goSearchHintActivity(Context context, String hint) {
        context.startActivity(new Intent(context, SearchHintActivity.class).putExtra("hint", hint));
    }
}
