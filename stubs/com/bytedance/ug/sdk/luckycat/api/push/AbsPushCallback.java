package com.bytedance.ug.sdk.luckycat.api.push;

/**
 * Plain stand-in for the outside rewards SDK's AbsPushCallback type, which the app's do-nothing service
 * implementation only passes along.
 */
public abstract class AbsPushCallback {
}
