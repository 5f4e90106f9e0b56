package com.bytedance.ug.sdk.luckycat.api.view;

/**
 * Plain stand-in for the outside rewards SDK's ITaskEntrance type, which the app's do-nothing service
 * implementation only passes along.
 */
public interface ITaskEntrance {
}
