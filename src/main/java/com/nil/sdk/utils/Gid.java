package com.nil.sdk.utils;

import android.content.Context;

/**
 * Resources looked up by their "R.type.name" string.
 */
public class Gid {
    /**
     * The id of "R.type.name" in this package, or 0 when there is no such resource.
     */
    public static int getID(Context ctx, String rName) {
        String[] parts = rName.split("\\.");
        if (parts.length != 3) return 0;
        return ctx.getResources().getIdentifier(parts[2], parts[1], ctx.getPackageName());
    }

    /**
     * The string of "R.string.name", or null when there is no such resource.
     */
    public static Object getValue(Context ctx, String rName) {
        int id = getID(ctx, rName);
        return id == 0 ? null : ctx.getString(id);
    }
}
