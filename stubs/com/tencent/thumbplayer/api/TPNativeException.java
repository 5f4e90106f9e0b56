// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPNativeException extends Exception {
    public TPNativeException(String message) {
        super(message);
    }
}
