package com.tencent.vectorlayout.script;

import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;

/**
 * 与业务方相关的脚本模块
 */
public interface IScriptModuleFactory {

    /**
     * 创建业务自定义的模块
     *
     * @param name 模块名称，具体参考业务方脚本模块定义
     * @return 链接JS模块和Native侧的AOP模块
     */
    IScriptInterfaceHandler createExternalModule(String name);

    /**
     * 创建标准化的模块
     * <p>
     * 外部引擎可依据标准的类型来创建特定平台的实现
     *
     * @param standardInterface 标准模块类型
     * @param <T>               模块类型
     * @return 模块的实现，为空则表示对应模块未实现
     */
    <T> T createStandardModule(Class<T> standardInterface);
}
