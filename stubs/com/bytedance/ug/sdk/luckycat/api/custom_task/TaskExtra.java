package com.bytedance.ug.sdk.luckycat.api.custom_task;

/**
 * Plain stand-in for the outside rewards SDK's TaskExtra type, which the app's do-nothing service
 * implementation only passes along.
 */
public class TaskExtra {
}
