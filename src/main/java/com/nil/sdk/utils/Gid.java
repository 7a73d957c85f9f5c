/*
 * Resolves names shaped like R.type.entry to resource ids in this package. Any shape other than
 * three dot-separated parts gives 0, which getValue turns into null.
 */
package com.nil.sdk.utils;

import android.content.Context;

public class Gid {
    public static int getID(Context ctx, String rName) {
        String[] parts = rName.split("\\.");
        if (parts.length != 3) return 0;
        return ctx.getResources().getIdentifier(parts[2], parts[1], ctx.getPackageName());
    }

    public static Object getValue(Context ctx, String rName) {
        int id = getID(ctx, rName);
        return id == 0 ? null : ctx.getString(id);
    }
}
