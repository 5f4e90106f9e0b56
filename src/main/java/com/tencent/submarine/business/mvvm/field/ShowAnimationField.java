package com.tencent.submarine.business.mvvm.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.IntField;

/**
 * Int field whose value is one of three animation commands: START 0, PAUSE 1 or CANCEL 2.
 */
public class ShowAnimationField extends IntField {
    /**
     * 开始执行
     */
    public static final int START = 0;
    /**
     * 暂停动画
     */
    public static final int PAUSE = 1;
    /**
     * 取消任务
     */
    public static final int CANCEL = 2;
}
