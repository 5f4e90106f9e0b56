package com.bytedance.ug.sdk.luckycat.api.config;

/**
 * Plain stand-in for the outside rewards SDK's LuckyCatConfig type, which the app's do-nothing service
 * implementation only passes along.
 */
public class LuckyCatConfig {
}
