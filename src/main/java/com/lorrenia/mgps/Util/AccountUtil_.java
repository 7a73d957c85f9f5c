package com.lorrenia.mgps.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account; a guest, with no token, until one is saved.
 */
public final class AccountUtil_ {
    private static AccountUtil_ instance_;
    private final SharedPreferences sp;

    private AccountUtil_(Context context) {
        sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static synchronized AccountUtil_ getInstance_(Context context) {
        if (instance_ == null) instance_ = new AccountUtil_(context.getApplicationContext());
        return instance_;
    }

    public AccountData getAccountData() {
        return new AccountData(sp.getString("token", ""), sp.getString("uid", ""));
    }

    public static class AccountData {
        public final String token;
        public final String uid;

        AccountData(String token, String uid) {
            this.token = token;
            this.uid = uid;
        }
    }
}
