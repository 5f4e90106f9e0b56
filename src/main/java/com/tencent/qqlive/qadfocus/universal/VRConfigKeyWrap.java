/*
 * Pairs a VRConfigKey view code with a flag saying whether predefined player-side automatic
 * reporting is bound.
 */
package com.tencent.qqlive.qadfocus.universal;

public class VRConfigKeyWrap{
    public @VRConfigKey int configKey;
    /* 操作汇报类型（目前包括列表下汇报和点击操作），是否进行预定义的player侧的自动上报 */
    public boolean vrBind;
    public VRConfigKeyWrap(@VRConfigKey int configKey, boolean vrBind) {
        this.configKey = configKey;
        this.vrBind = vrBind;
    }
}
