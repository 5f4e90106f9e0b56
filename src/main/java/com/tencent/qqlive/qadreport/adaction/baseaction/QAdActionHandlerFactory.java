/*
 * Chooses the builder for a handler from the action info's usePBConstructor flag: the PB
 * constructor when true, otherwise the JCE one; actionInfo must not be null.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

public class QAdActionHandlerFactory {
    public static QAdActionHandler buildActionHandleWithActionInfo(@NonNull QADCoreActionInfo actionInfo, Context context) {
        return actionInfo.usePBConstructor ? PBActionHandlerConstructor.newActionHandler(actionInfo, context)
                                    : JCEActionHandlerConstructor.newActionHandler(actionInfo, context);
    }
}
