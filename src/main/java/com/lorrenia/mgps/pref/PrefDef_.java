package com.lorrenia.mgps.pref;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefDef_ {
    private final SharedPreferences sp;

    public PrefDef_(Context context) {
        sp = context.getSharedPreferences("PrefDef", Context.MODE_PRIVATE);
    }

    public BooleanPrefField isFirstShowSearchiDiaolog() {
        return new BooleanPrefField("isFirstShowSearchiDiaolog", true);
    }

    public StringPrefField defautShowSearchiKey() {
        return new StringPrefField("defautShowSearchiKey", "[\"星际矿工\",\"像素赛车\",\"方块农场\"]");
    }

    public final class BooleanPrefField {
        private final String key;
        private final boolean def;

        BooleanPrefField(String key, boolean def) {
            this.key = key;
            this.def = def;
        }

        public boolean d() {
            return sp.getBoolean(key, def);
        }

        public void g(boolean value) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public final class StringPrefField {
        private final String key;
        private final String def;

        StringPrefField(String key, String def) {
            this.key = key;
            this.def = def;
        }

        public String d() {
            return sp.getString(key, def);
        }
    }
}
