package com.tencent.submarine.modules.submarinedeviceclassifier.interfaces;

import android.content.Context;

import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

/**
 * 负责根据收集到的信息，从多个crietria的角度对当前手机进行一次评级。返回评级信息。
 */
public interface ClassifierApi {

    /**
     * 调用该接口，返回设备质量评级结果
     *
     * @param context 上下文
     * @return 评级信息
     */
    Rank defineRank(Context context);
}
