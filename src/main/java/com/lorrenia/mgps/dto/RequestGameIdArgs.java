/*
 * Request arguments holding a game id with a token and uid, all set by the constructor.
 */
package com.lorrenia.mgps.dto;

public class RequestGameIdArgs {
    public String game_id;
    public String token;
    public String uid;

    public RequestGameIdArgs(String game_id, String token, String uid) {
        this.game_id = game_id;
        this.token = token;
        this.uid = uid;
    }
}
