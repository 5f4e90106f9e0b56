/*
 * Collects the gyroscope easter-egg fields in one map through chained setters that each return the
 * builder. appendChildInfo then puts that map under the key gyroscopeItem in the inherited
 * mInteractionInfo.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import java.util.HashMap;

/**
 * 陀螺仪互动彩蛋数据JSON Builder
 * 数据结构：
 * <pre>
 * <code>
 * {
 *     "gyroscopeItem": {
 *         "gyroscopeTitle": "",   // 互动标题信息
 *         "gyroscopeDesc": "",    // 互动描述信息
 *         "gyroscopeDirectionType": int,  // 互动方向类型
 *         "startTime": long,      // 互动开始时间
 *         "endTime": long,        // 互动结束时间
 *         "ratio": float,         // 互动比例
 *         "zipUrlStr": ""         // 互动资源压缩包下载地址
 *     }
 * }
 * </code>
 * </pre>
 */
public class GyrosEasterEggJsonBuilder extends BaseEasterEggJsonBuilder {

    /**
     * Created empty with the builder, so any field never appended is simply absent from the map.
     */
    private HashMap<String, Object> mGyroscopeItem = new HashMap<>();

    public GyrosEasterEggJsonBuilder appendGyroscopeItemEndTime(long endTime) {
        // Keys are plain strings matching the format above, and calling a setter again replaces
        // the earlier value under the same key.
        mGyroscopeItem.put("endTime", endTime);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemGyroscopeDesc(String gyroscopeDesc) {
        mGyroscopeItem.put("gyroscopeDesc", gyroscopeDesc);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemGyroscopeDirectionType(int gyroscopeDirectionType) {
        mGyroscopeItem.put("gyroscopeDirectionType", gyroscopeDirectionType);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemGyroscopeTitle(String gyroscopeTitle) {
        mGyroscopeItem.put("gyroscopeTitle", gyroscopeTitle);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemRatio(float ratio) {
        mGyroscopeItem.put("ratio", ratio);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemStartTime(long startTime) {
        mGyroscopeItem.put("startTime", startTime);
        return this;
    }

    public GyrosEasterEggJsonBuilder appendGyroscopeItemZipUrlStr(String zipUrlStr) {
        mGyroscopeItem.put("zipUrlStr", zipUrlStr);
        return this;
    }

    @Override
    public void appendChildInfo() {
        // Runs even when no setter was called, so an empty map can still be put under
        // gyroscopeItem.
        mInteractionInfo.put("gyroscopeItem", mGyroscopeItem);
    }
}
