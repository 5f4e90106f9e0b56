package com.tencent.vectorlayout.easyscript;

/**
 * Script 模块提供者抽象接口，Script VM 通过它来统一处理 Script 模块的注册和获取。
 */
public interface IScriptModuleProvider {

    /**
     * 获取 Script 模块
     *
     * @param engineId   请求模块的脚本引擎标志
     * @param moduleName 被请求的模块名称
     */
    AbsScriptModule getModule(int engineId, String moduleName);

    /**
     * 注册模块
     *
     * @param name   模块的全局名称（如：data, bundle 等）
     * @param module 注册的模块实例
     */
    void registerModule(String name, AbsScriptModule module);

    /**
     * 释放 provider
     */
    void release();

    /**
     * 注销模块
     *
     * @param name 注册时指定的全局模块名称（如：data, bundle 等）
     */
    void unregisterModule(String name);
}
