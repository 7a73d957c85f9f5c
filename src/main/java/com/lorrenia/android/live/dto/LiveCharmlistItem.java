package com.lorrenia.android.live.dto;

/**
 * A viewer in a charm ranking; shown as its row.
 */
public class LiveCharmlistItem {
    public String nickname;
    public int charm;

    @Override
    public String toString() {
        return nickname + "    魅力 " + charm;
    }
}
