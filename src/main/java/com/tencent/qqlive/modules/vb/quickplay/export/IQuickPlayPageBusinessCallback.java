package com.tencent.qqlive.modules.vb.quickplay.export;

import com.tencent.qqlive.protocol.pb.PageRequest;

/**
 * Description: 页面分发回调
 */
public interface IQuickPlayPageBusinessCallback {

    /**
     * 判断当前页面素材是否可用
     *
     * @param builder 页面请求
     * @return true表示素材可以使用
     */
    boolean isEnable(PageRequest.Builder builder);

}
