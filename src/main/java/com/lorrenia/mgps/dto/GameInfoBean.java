/*
 * Carries one game's game_name string, as held in each ranking list.
 */
package com.lorrenia.mgps.dto;

public class GameInfoBean {
    public String game_name;
}
