/*
 * Collects interaction fields into a map and turns it into JSON. toJsonString adds the package
 * name and platform, then calls appendChildInfo so the subclass can add its own fields, so a
 * subclass can overwrite those two keys.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;

import java.util.HashMap;

/**
 * Description: 通用彩蛋的基础的数据结构
 */
public abstract class BaseEasterEggJsonBuilder {
    /**
     * Public and never cleared, so repeated append and toJsonString calls all write into one map,
     * and a later put of the same key replaces the earlier value.
     */
    public HashMap<String, Object> mInteractionInfo = new HashMap<>();

    public BaseEasterEggJsonBuilder appendLightInteractionType(int lightInteractiveType) {
        mInteractionInfo.put("lightInteractionType", lightInteractiveType);
        return this;
    }

    public abstract void appendChildInfo();

    public String toJsonString() {
        mInteractionInfo.put("packageName", QAdBuildInfoUtil.getPkgName());
        mInteractionInfo.put("platform", "android");
        appendChildInfo();
        return QADUtil.toJson(mInteractionInfo);
    }
}
