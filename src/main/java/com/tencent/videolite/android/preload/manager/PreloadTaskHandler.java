package com.tencent.videolite.android.preload.manager;

/**
 * Description:负责播放器框架内部通用缓存任务的管理
 */
public interface PreloadTaskHandler {
    /**
     * 启动视频预加载任务
     *
     * @param videoInfo   预加载视频的参数信息
     * @param isFirstItem 是否是第一个播放的视频
     * @return 任务ID
     */
    int startTask(Object videoInfo, boolean isFirstItem);

    /**
     * 停止视频预加载任务
     *
     * @param taskId 关联视频预加载任务ID，需要和 startTask 返回的结果保持一致
     */
    void stopTask(int taskId);
}
