/*
 * Stores a view status listener for a feed card controller. getViewStatusListener returns whatever
 * setViewStatusListener, or a direct write to the public field, last stored, and null until then.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADViewSDKService;
import com.tencent.qqlive.modules.qadsdk.export.ViewStatusListener;

public class QADViewSDKService<Controller extends QADBaseFeedCardController>
        extends QADFeedBaseSDKService<Controller>
        implements IQADViewSDKService {

    public ViewStatusListener mViewStatusListener;

    public QADViewSDKService(Controller controller) {
        super(controller);
    }

    @Override
    public ViewStatusListener getViewStatusListener() {
        return mViewStatusListener;
    }
    public void setViewStatusListener(ViewStatusListener viewStatusListener) {
        this.mViewStatusListener = viewStatusListener;
    }
}
