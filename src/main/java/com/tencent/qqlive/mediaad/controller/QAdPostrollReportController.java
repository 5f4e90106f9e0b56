package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

/**
 * Report controller for postroll ads: it reports as the midroll one does (the played time is the main
 * video's position when the ad plays).
 */
public class QAdPostrollReportController extends QAdMidrollReportController {

    public QAdPostrollReportController(Context context) {
        super(context);
    }
}
