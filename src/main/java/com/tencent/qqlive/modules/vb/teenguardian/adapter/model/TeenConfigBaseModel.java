/*
 * Base for the JCE and PB configuration models, which each begin loading through startLoad with a
 * load type.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import com.tencent.qqlive.ona.modelv2.common.CommonModel;

/**
 * @Description: 青少年模式配置协议请求基类
 */

public abstract class TeenConfigBaseModel<T extends Object> extends CommonModel<T> {
    public abstract void startLoad(int type);
}
