/*
 * Says whether Class.forName can load and initialize the named class; any Throwable, linkage
 * errors included, gives false.
 */
package com.nil.sdk.utils;

public class Fs {
    public static boolean findMyClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
