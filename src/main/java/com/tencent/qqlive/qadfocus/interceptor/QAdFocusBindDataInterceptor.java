package com.tencent.qqlive.qadfocus.interceptor;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;

/**
 * 焦点广告跟View和数据相关的拦截器基类
 */
public abstract class QAdFocusBindDataInterceptor {

    /**
     * 拦截绑定封面图数据，默认不替换任何数据
     *
     * @param tipsView    需要绑定图片的View
     * @param adFocusInfo 焦点广告数据
     * @return true表示拦截后续数据绑定逻辑，false则继续数据绑定
     */
    public boolean interceptPosterImageBind(final TXImageView tipsView, final AdFocusPoster adFocusInfo) {
        // Default keeps the normal poster binding; subclasses override and return true to take it
        // over.
        return false;
    }
}
