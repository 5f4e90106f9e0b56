package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qqlive.protocol.pb.AdPraiseInfo;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

/**
 * 通用卡，SDK和外部共用的点赞Service
 */
public interface IQADPraiseSDKService {

    /**
     * 点赞动画view创建好之后会更新点赞对应的按钮信息，使本地的点赞数据与被点赞的数据相同
     *
     * @param qAdPraiseItem 点赞对应的信息
     */
    void updatePraiseView(QAdPraiseItem qAdPraiseItem);

    /**
     * 返回点赞数据
     *
     * @return AdPraiseInfo 点赞数据
     */
    AdPraiseInfo getAdPraiseInfo();
}
