package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * The four rankings of the search dialog.
 */
public class SearchHomeData {
    public List<GameInfoBean> hot_search_ranking;
    public List<GameInfoBean> net_search_ranking;
    public List<GameInfoBean> config_ranking;
    public List<GameInfoBean> standalone_search_ranking;
}
