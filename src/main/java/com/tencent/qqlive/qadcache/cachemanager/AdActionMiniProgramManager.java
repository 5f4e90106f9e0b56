/*
 * Collects open-mini-program ad actions found by subclass parsers and turns them into
 * MiniProgramInfo objects for preloading. Subclasses append to adActions and reportParams and
 * check each action with isEffectMiniProgramOrder first. getMiniProgramInfo() then wraps both
 * collections in a MapCacheParam and passes it to the inherited getMiniProgramInfo(param). The
 * per-action overload checks the action again, calls loadPackageInfo with its app name and builds
 * the info from the open-mini-program fields.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcache.bean.MiniProgramInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdAction类型小程序预加载的数据提供者
 */
public abstract class AdActionMiniProgramManager<T> extends QADCacheMiniProgramManager<T, AdAction> {

    private static final String TAG = "[QADCache]AdActionMiniProgramManager";

    /**
     * Subclasses only append here, so actions from earlier parses on the same instance remain.
     */
    public List<AdAction> adActions = new ArrayList<>();
    /**
     * Report parameters for each collected action. A put for an equal key replaces the earlier
     * map, while adActions keeps both entries.
     */
    public Map<AdAction, Map<String, String>> reportParams = new HashMap<>();

    /**
     * 获取小程序预加载信息
     * 如果返回null,说明相关数据为null,不需要做预加载
     *
     * @return 小程序预加载信息的集合或null
     */
    @Override
    public List<MiniProgramInfo<AdAction>> getMiniProgramInfo() {
        // Returns null, not an empty list, when nothing was collected.
        if (adActions == null || adActions.isEmpty()) {
            QAdLog.w(TAG, "ad is empty, not need cache");
            return null;
        }
        MapCacheParam<AdAction> param = new MapCacheParam<>();
        param.adActions = adActions;
        param.reportParams = reportParams;
        return getMiniProgramInfo(param);
    }

    /**
     * Passes only when actionType is 102 and all of these are present: actionItem,
     * adOpenMiniProgram with a non-empty appName, and urlItem with a non-empty url.
     */
    @Override
    public boolean isEffectMiniProgramOrder(AdAction adAction) {
        // 102: 打开小程序的 actionType
        if (adAction == null || adAction.actionType != 102) {
            return false;
        }
        AdActionItem adActionItem = adAction.actionItem;
        if (adActionItem == null) {
            return false;
        }
        AdOpenMiniProgramItem adOpenMiniProgramItem = adActionItem.adOpenMiniProgram;
        if (adOpenMiniProgramItem == null || TextUtils.isEmpty(adOpenMiniProgramItem.appName)) {
            return false;
        }
        AdUrlItem urlItem = adOpenMiniProgramItem.urlItem;
        return urlItem != null && !TextUtils.isEmpty(urlItem.url);
    }

    @Override
    public MiniProgramInfo<AdAction> getMiniProgramInfo(AdAction data, Map<String, String> reportParams) {
        if (!isEffectMiniProgramOrder(data)) {
            return null;
        }
        // The check above ensures that each object in this chain of reads is non-null.
        AdOpenMiniProgramItem adOpenMiniProgramItem = data.actionItem.adOpenMiniProgram;
        loadPackageInfo(adOpenMiniProgramItem.appName);
        return createMiniProgramInfo(data, adOpenMiniProgramItem.adTraceData, adOpenMiniProgramItem.token,
                adOpenMiniProgramItem.urlItem.url, adOpenMiniProgramItem.wxaAppId,
                adOpenMiniProgramItem.appName, reportParams);
    }
}
