/*
 * Pay summary reply with the total charm, the money used as text, and the ranking rows.
 */
package com.lorrenia.android.live.dto;

import java.util.List;

public class LivePayInfo {
    public int all_charm;
    public String used_money;
    public List<LiveCharmlistItem> list;
}
