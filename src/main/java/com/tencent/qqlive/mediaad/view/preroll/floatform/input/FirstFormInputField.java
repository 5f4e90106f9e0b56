/*
 * Exposes the first entry of an ad form's input field list through the FormInputField getters.
 * When the form or its list is null or empty, the field stays null and every getter returns an
 * empty string or 0.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform.input;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;

public class FirstFormInputField implements FormInputField {

    private AdFormInputFieldInfo inputField;

    /**
     * Only index 0 is read; any further entries in the list are ignored here.
     */
    public FirstFormInputField(AdFormInfo formInfo) {
        if (formInfo != null && !AdUtil.isEmpty(formInfo.inputFieldArray)) {
            inputField = formInfo.inputFieldArray.get(0);
        }
    }

    @Override
    public String getHint() {
        // nullToEmpty turns a null hint into an empty string.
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
        return inputField != null ? AdUtil.nullToEmpty(inputField.regular) : "";
    }

    @Override
    public String getInputId() {
        return inputField != null ? AdUtil.nullToEmpty(inputField.inputId) : "";
    }

    @Override
    public int getMaxLength() {
        // 0 is returned when no input field was found.
        return inputField != null ? inputField.maxLength : 0;
    }
}
