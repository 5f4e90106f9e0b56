/*
 * Holds the ad praise info for a feed card controller. getAdPraiseInfo returns null until
 * setAdPraiseInfo is called, and updatePraiseView ignores the item it is given.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADPraiseSDKService;
import com.tencent.qqlive.protocol.pb.AdPraiseInfo;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

public class QADPraiseSDKService <Controller extends QADBaseFeedCardController>
        extends QADFeedBaseSDKService<Controller>
        implements IQADPraiseSDKService {

    private AdPraiseInfo mAdPraiseInfo;

    public QADPraiseSDKService(Controller controller) {
        super(controller);
    }

    /**
     * A null argument is accepted and clears the stored info.
     */
    public void setAdPraiseInfo(AdPraiseInfo adPraiseInfo){
        mAdPraiseInfo = adPraiseInfo;
    }

    @Override
    public void updatePraiseView(QAdPraiseItem item) {

    }

    @Override
    public AdPraiseInfo getAdPraiseInfo() {
        return mAdPraiseInfo;
    }
}
