package com.tencent.qqlive.mediaad.ui;

/**
 * A player ad UI, as PlayerAdUIBase implements it.
 */
public interface IPlayerAdUI {
}
