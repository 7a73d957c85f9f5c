/*
 * A plain FrameLayout that adds no behaviour and only passes the context and XML attributes to its
 * parent.
 */
package com.lorrenia.mgps.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a ranking list.
 */
public class PtrClassicFrameLayout extends FrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
