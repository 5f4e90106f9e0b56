package com.tencent.submarine.pagemonitor;

/**
 * 外部页面实现该接口即可完整监测页面渲染性能
 */
public interface PageRenderObservable {
    /**
     * 统计渲染时间的附加值，如前一个页面的渲染耗时
     *
     * @return 附加值，单位毫秒
     */
    long getExtraRenderDelay();
}
