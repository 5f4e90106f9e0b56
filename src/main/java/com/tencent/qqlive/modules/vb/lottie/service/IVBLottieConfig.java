package com.tencent.qqlive.modules.vb.lottie.service;

import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.raft.raftannotation.RService;

/**
 *
 * 动画对外配置
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBLottieConfig {
    /**
     * 是否开启硬件加速
     *
     * @return true：开启，false:关闭
     */
    Boolean isEnableHardwareAccelerate();

    /**
     * 获取lottie缓存路径
     * 缓存路径必须包含宿主信息，防止宿主冲突
     *
     * @return lottie 缓存路径
     */
    String getDownloadDirPath();

    /**
     * 获取上报
     */
    IVBLottieReport getReporter();

}
