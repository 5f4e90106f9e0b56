/*
 * Contract for an immersive feed ad controller: a base listener setter, plus calls to continue to
 * the next video, react to a left slide, rebind exposure and refresh praise data.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.IQADFeedController;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

/**
 * Feed module: IQADFeedController
 */

public interface IQADFeedImmersiveController extends IQADFeedController {

    /**
     * 设置Immersive基础事件回调
     * @param baseListener immersive基础事件回调
     */
    void setFeedImmersiveBaseListener(IQADFeedImmersiveBaseListener baseListener);

    void onContinuePlayNextVideo(long delay);

    void onLeftSlideCard();

    void reBindAdExposureView();

     void updatePraiseView(QAdPraiseItem praiseData);
}
