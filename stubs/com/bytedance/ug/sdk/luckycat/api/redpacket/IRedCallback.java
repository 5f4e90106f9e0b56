package com.bytedance.ug.sdk.luckycat.api.redpacket;

/**
 * Plain stand-in for the outside rewards SDK's IRedCallback type, which the app's do-nothing service
 * implementation only passes along.
 */
public interface IRedCallback {
}
