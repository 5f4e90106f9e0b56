/*
 * Event payload that carries the view involved in a praise action.
 */
package com.tencent.qqlive.immersivead;

import android.view.View;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

public class QAdPraiseParams extends IQAdEventObject {

    public View mView;

    public QAdPraiseParams(View view) {
        mView = view;
    }
}
