package com.bytedance.ug.sdk.luckycat.api.pendant;

/**
 * Plain stand-in for the outside rewards SDK's IFloatPendantView type, which the app's do-nothing service
 * implementation only passes along.
 */
public interface IFloatPendantView {
}
