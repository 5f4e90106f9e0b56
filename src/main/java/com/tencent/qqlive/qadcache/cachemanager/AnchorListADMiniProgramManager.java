/*
 * Passes anchor items to a subclass's parse, but only items whose adType equals getAdType and
 * whose templetItemList is non-null. The subclass's parse appends qualifying actions to the
 * inherited adActions and reportParams.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdAnchorItem 广告锚点列表类型的小程序预加载的数据提供者
 */
public abstract class AnchorListADMiniProgramManager<T> extends AdActionMiniProgramManager<T> {

    private static final String TAG = "[QADCache]AnchorListADMiniProgramManager";

    /**
     * Called only with non-null items that passed the adType and template-list checks.
     */
    public abstract void parse(AdAnchorItem item);

    /**
     * 解析 AdAnchorItem 的广告锚点列表
     *
     * @param adAnchorItems {@link com.tencent.qqlive.ona.protocol.jce.AdAnchorItem} 的集合
     * @return 解析成功返回 true，反之返回 false
     */
    public boolean parseAdAnchorItemList(List<AdAnchorItem> adAnchorItems) {
        // A null list returns false without logging.
        if (adAnchorItems == null) {
            return false;
        }

        for (AdAnchorItem item : adAnchorItems) {
            if (item != null) {
                // 先校验 AdAnchorItem 的 adType 是否为子类对应的类型
                if (item.adType != getAdType() || item.templetItemList == null) {
                    continue;
                }
                parse(item);
            }
        }

        String message = "cacheMiniProgram, parseCacheParams, adtype:" + getAdType() + ", adActions.size:" + adActions.size();
        QAdLog.d(TAG, message);

        // True when adActions holds any action, including actions kept from earlier calls on this
        // instance.
        return !AdCoreUtils.isEmpty(adActions);
    }

    public abstract int getAdType();
}
