package com.tencent.qqlive.mediaad.view.preroll.floatform.input;

/**
 * The input field of a form button type that has no field of its own: no hints, no pattern and
 * no length limit.
 */
public class DefaultFormInputField implements FormInputField {

    @Override
    public String getHint() {
        return "";
    }

    @Override
    public String getKeyboardHint() {
        return "";
    }

    @Override
    public String getErrorHint() {
        return "";
    }

    @Override
    public String getRegexPattern() {
        return "";
    }

    @Override
    public String getInputId() {
        return "";
    }

    @Override
    public int getMaxLength() {
        return 0;
    }
}
