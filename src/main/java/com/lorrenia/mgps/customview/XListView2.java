/*
 * A list view that keeps XListView's footer behaviour without changes.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;

public class XListView2 extends XListView {
    public XListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
