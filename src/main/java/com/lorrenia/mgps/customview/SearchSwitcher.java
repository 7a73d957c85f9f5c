/*
 * Cycles this TextView through a list of keywords on a timer that reposts itself. setResources
 * shows the first entry at once and restarts the timer through setTextStillTime. That method first
 * removes any pending tick, so only one chain runs. Each tick advances index modulo the list size
 * and reposts, even while the list is empty. Nothing is posted until one of those two setters is
 * called.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Shows its keywords in turn, each for textStillTime ms.
 */
public class SearchSwitcher extends TextView {
    private List<Object> resources;
    private long textStillTime = 3000;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (resources != null && !resources.isEmpty()) {
                // With three keywords and index 2, (2 + 1) % 3 brings the display back to entry 0.
                index = (index + 1) % resources.size();
                setText(String.valueOf(resources.get(index)));
            }
            postDelayed(this, textStillTime);
        }
    };

    public SearchSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResources(List<Object> resources) {
        this.resources = resources;
        index = 0;
        setText(resources == null || resources.isEmpty() ? "" : String.valueOf(resources.get(0)));
        setTextStillTime(textStillTime);
    }

    public void setTextStillTime(long textStillTime) {
        this.textStillTime = textStillTime;
        removeCallbacks(next);
        postDelayed(next, textStillTime);
    }

    public void setFirstText(String text) {
        setText(text);
        // After -1, the next tick shows entry 0, since (-1 + 1) % size is 0.
        index = -1;
    }

    public String getShowText() {
        return getText().toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
