/*
 * One live room; toString gives the two-line text XRecyclerView shows for each row.
 */
package com.lorrenia.android.live.dto;

public class LiveRoom {
    public String title;
    public String nickname;
    public int online;

    @Override
    public String toString() {
        return title + "\n" + nickname + " · " + online + " 人在看";
    }
}
