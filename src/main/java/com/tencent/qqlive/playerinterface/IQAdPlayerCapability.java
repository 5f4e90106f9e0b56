package com.tencent.qqlive.playerinterface;

/**
 * What the ad player can decode.
 */
public interface IQAdPlayerCapability {
    boolean isSupportHEVC(int width, int height);
}
