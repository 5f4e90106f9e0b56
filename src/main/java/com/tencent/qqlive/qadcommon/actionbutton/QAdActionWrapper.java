package com.tencent.qqlive.qadcommon.actionbutton;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;

/**
 * One action of an ad order: its type, the action message it came from, and the action data parsed
 * from it (AdDownloadAction, AdOpenAppAction, AdWebAction, ... by type).
 */
public class QAdActionWrapper {

    public AdActionType mAdActionType;
    public AdAction mAdAction;
    public Object mAdActionData;

    public QAdActionWrapper(AdActionType adActionType, AdAction adAction, Object adActionData) {
        mAdActionType = adActionType;
        mAdAction = adAction;
        mAdActionData = adActionData;
    }
}
