/*
 * Reports a game account as an event whose key and "acc" field are both the account taken from
 * StatGameUser.
 */
package com.tencent.odk.client.service.event;

import android.content.Context;

import com.tencent.odk.StatGameUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game account the app reported.
 */
public class GameUserEvent extends EventPayload {
    private final StatGameUser gameUser;

    public GameUserEvent(Context context, StatGameUser gameUser) {
        super(context);
        this.gameUser = gameUser;
    }

    @Override
    public String getKey() {
        // The account doubles as the key, so sampling and storage treat each account as its own
        // event name.
        return gameUser.getAccount();
    }

    @Override
    protected int getType() {
        return TYPE_GAME_USER;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("acc", gameUser.getAccount());
    }
}
