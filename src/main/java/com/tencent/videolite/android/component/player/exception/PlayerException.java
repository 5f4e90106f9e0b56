/*
 * Checked exception for player errors that carries only a message.
 */
package com.tencent.videolite.android.component.player.exception;

public class PlayerException extends Exception {

    public PlayerException(String msg) {
        super(msg);
    }
}
