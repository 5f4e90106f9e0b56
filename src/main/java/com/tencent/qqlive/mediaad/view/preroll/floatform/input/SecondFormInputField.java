/*
 * Exposes the second entry of an ad form's input field list through the FormInputField getters.
 * With fewer than two entries the field stays null and each getter returns an empty string or 0
 * instead.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform.input;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;

public class SecondFormInputField implements FormInputField {

    private AdFormInputFieldInfo inputField;

    public SecondFormInputField(AdFormInfo formInfo) {
        // The size check guards index 1, e.g. a list holding one entry leaves inputField null
        // rather than throwing.
        if (formInfo != null && formInfo.inputFieldArray != null && formInfo.inputFieldArray.size() > 1) {
            inputField = formInfo.inputFieldArray.get(1);
        }
    }

    @Override
    public String getHint() {
        return inputField != null ? AdUtil.nullToEmpty(inputField.hint) : "";
    }

    @Override
    public String getKeyboardHint() {
        return inputField != null ? AdUtil.nullToEmpty(inputField.keyBoardHint) : "";
    }

    @Override
    public String getErrorHint() {
        return inputField != null ? AdUtil.nullToEmpty(inputField.errorHint) : "";
    }

    @Override
    public String getRegexPattern() {
        // An absent field or a null pattern both yield an empty string.
        return inputField != null ? AdUtil.nullToEmpty(inputField.regular) : "";
    }

    @Override
    public String getInputId() {
        return inputField != null ? AdUtil.nullToEmpty(inputField.inputId) : "";
    }

    @Override
    public int getMaxLength() {
        // 0 is returned when the form has no second input field.
        return inputField != null ? inputField.maxLength : 0;
    }
}
