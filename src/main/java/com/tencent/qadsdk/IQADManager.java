package com.tencent.qadsdk;

/*
 QADManager 定义了 QAD 中的总控类
 */


public interface IQADManager {
    // 初始化对应的管理类
    boolean init(IQADContext context);
    // 清空对应的管理类
    void uninit();
}
