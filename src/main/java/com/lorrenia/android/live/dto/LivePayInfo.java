package com.lorrenia.android.live.dto;

import java.util.List;

/**
 * The total charm, the money used, and the charm ranking.
 */
public class LivePayInfo {
    public int all_charm;
    public String used_money;
    public List<LiveCharmlistItem> list;
}
