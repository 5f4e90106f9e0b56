package com.tencent.vectorlayout.core.view;

/** 自定义ViewGroup相关接口
 *
 */
public interface IVNCustomViewGroup {
    /**
     * Set whether content may overflow
     */
    void setOverflow(boolean isOverflow);
}
