package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.anchor.maskview.QAdMaskBaseView;

/**
 * Creates the custom views of in-player ads through the view factory the host sets. Without one,
 * or when it builds none, the mask view is null and the caller uses its default mask view.
 */
public class QAdViewFactory {
    private static volatile IQAdViewFactory sViewFactory;

    public static void setViewFactory(IQAdViewFactory viewFactory) {
        sViewFactory = viewFactory;
    }

    public static QAdMaskBaseView createQAdMaskView(Context context) {
        IQAdViewFactory viewFactory = sViewFactory;
        return viewFactory == null ? null : viewFactory.createQAdMaskView(context);
    }
}
