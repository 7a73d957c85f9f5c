package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose footer says whether more can be loaded; a tap on it asks for more.
 */
public class XListView extends ListView {
    private final TextView footer;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        addFooterView(footer, null, false);
    }

    public void setFooter(String text, OnClickListener onClick) {
        footer.setText(text);
        footer.setOnClickListener(onClick);
    }
}
