package com.tencent.videolite.android.ad.filter;

import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.videolite.android.ad.cell.AdCell;
import com.tencent.videolite.android.ad.data.AdResult;

import java.util.List;

/**
 * Filters append cells to the list they are given; the chain creates one fresh list per result.
 */
public interface AdFilter {
    /**
     * 是否接受该结果
     * AdFilterChain 依次调用各个 filter 的 accept，任意一个返回 true 即结束处理，否则继续。
     *
     * @param result 广告请求结果
     * @return 是否接受, TRUE表示accept并且不再传递给其他filter，false表示接着往下传递
     */
    boolean accept(AdResult result, AdCallback callback, List<AdCell> list);
}
