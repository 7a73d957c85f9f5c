/*
 * Returns one shared instance for any context. Each getAccountData call builds a fresh AccountData
 * whose token and uid are fixed fields.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;

public final class AccountUtil_ {
    private static final AccountUtil_ instance_ = new AccountUtil_();

    public static AccountUtil_ getInstance_(Context context) {
        return instance_;
    }

    public AccountData getAccountData() {
        return new AccountData();
    }

    public static class AccountData {
        public final String token = "";
        public final String uid = "";
    }
}
