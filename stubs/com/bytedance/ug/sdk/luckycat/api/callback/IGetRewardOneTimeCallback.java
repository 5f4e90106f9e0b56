package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * Plain stand-in for the outside rewards SDK's IGetRewardOneTimeCallback type, which the app's do-nothing service
 * implementation only passes along.
 */
public interface IGetRewardOneTimeCallback {
}
