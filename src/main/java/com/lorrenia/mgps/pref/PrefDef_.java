/*
 * Typed accessors over the private SharedPreferences file named PrefDef. One is a flag for first
 * showing the search dialog, which defaults to true. The other holds the default search keywords
 * as a JSON string array, with three entries when nothing is saved.
 */
package com.lorrenia.mgps.pref;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class PrefDef_ extends SharedPreferencesHelper {
    public PrefDef_(Context context) {
        super(context.getSharedPreferences("PrefDef", Context.MODE_PRIVATE));
    }

    public BooleanPrefField isFirstShowSearchiDiaolog() {
        return booleanField("isFirstShowSearchiDiaolog", true);
    }

    public StringPrefField defautShowSearchiKey() {
        return stringField("defautShowSearchiKey", "[\"星际矿工\",\"像素赛车\",\"方块农场\"]");
    }
}
