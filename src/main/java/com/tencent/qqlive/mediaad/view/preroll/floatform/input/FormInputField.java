package com.tencent.qqlive.mediaad.view.preroll.floatform.input;

/**
 * 表单的输入框的基本信息接口
 */
public interface FormInputField {

    /**
     * 输入框的提示
     */
    String getHint();

    /**
     * 弹出键盘的提示
     */
    String getKeyboardHint();

    /**
     * 输入的错误提示
     */
    String getErrorHint();

    /**
     * 输入检验的正则表达式
     */
    String getRegexPattern();

    /**
     * 输入内容唯一标记
     */
    String getInputId();

    /**
     * 允许最大的输入长度
     */
    int getMaxLength();
}
