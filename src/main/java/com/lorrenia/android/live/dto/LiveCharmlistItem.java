/*
 * One charm-ranking row; toString gives the text an ArrayAdapter row displays.
 */
package com.lorrenia.android.live.dto;

public class LiveCharmlistItem {
    public String nickname;
    public int charm;

    @Override
    public String toString() {
        return nickname + "    魅力 " + charm;
    }
}
