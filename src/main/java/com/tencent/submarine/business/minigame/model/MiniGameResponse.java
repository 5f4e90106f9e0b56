package com.tencent.submarine.business.minigame.model;

/**
 * The mini-game server's JSON answer: a code (0 for success), its message, a result text and the
 * game's data as Base64 text.
 */
public class MiniGameResponse {
    private int code;
    private String msg;
    private String result;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
