/*
 * Names one int constant, _PinkBubble, with the value 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class DMAnimType implements Serializable {
    public static final int _PinkBubble = 1;
}
