package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;

/**
 * The "double link" open-app action (action type 4): the app is opened as by
 * {@link QAdOpenAppActionHandler}, which also takes the order's mini program as the way to go when
 * the app cannot be opened.
 */
public class QAdDoubleLinkOpenAppActionHandler extends QAdOpenAppActionHandler {

    public QAdDoubleLinkOpenAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }
}
