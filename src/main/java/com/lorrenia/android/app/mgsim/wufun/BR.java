/*
 * Binding-variable ids; DataBinderMapper's name table and each setVariable compare against these
 * values.
 */
package com.lorrenia.android.app.mgsim.wufun;

public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int item = 2;
    public static final int view = 3;
    public static final int viewModle = 4;
}
