package com.tencent.qqlive.mediaad.controller;

/**
 * Common base of the ad controllers (widget, pause, anchor); each subclass drives its own model
 * and views.
 */
public abstract class QAdBaseController {
}
