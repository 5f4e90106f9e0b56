/*
 * Maps a form field type to the text, limits and validation rules for that field. Types 1 and 2
 * each get a new input-field object built from the AdFormInfo on every call, and any other type
 * gets one shared default instance; every getter delegates to the chosen object. isValidInput
 * combines the field's regex with its maximum length, while getButtonTitle reads the button titles
 * directly from the form info.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.mediaad.view.preroll.floatform.input.DefaultFormInputField;
import com.tencent.qqlive.mediaad.view.preroll.floatform.input.FirstFormInputField;
import com.tencent.qqlive.mediaad.view.preroll.floatform.input.FormInputField;
import com.tencent.qqlive.mediaad.view.preroll.floatform.input.SecondFormInputField;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;

import java.util.regex.Pattern;

/**
 * 处理悬浮表单文本相关方法类
 */

class FormTextHelper {
    /**
     * Fallback for unknown types; unlike the other two it is built without form info, so one
     * instance is shared.
     */
    private static final FormInputField defaultFormatter = new DefaultFormInputField();

    static String getButtonText(AdFormInfo formInfo, int buttonTitleType) {
        return selectFormatter(formInfo, buttonTitleType).getHint();
    }

    static String getErrorTip(AdFormInfo formInfo, int buttonTitleType) {
        return selectFormatter(formInfo, buttonTitleType).getErrorHint();
    }

    static String getPlaceholder(AdFormInfo formInfo, int buttonTitleType) {
        return selectFormatter(formInfo, buttonTitleType).getKeyboardHint();
    }

    static String getValidationPattern(AdFormInfo formInfo, int buttonTitleType) {
        return selectFormatter(formInfo, buttonTitleType).getInputId();
    }

    static int getMaxLength(AdFormInfo formInfo, int buttonTitleType) {
        return selectFormatter(formInfo, buttonTitleType).getMaxLength();
    }

    /**
     * Empty or null input always fails; otherwise an empty pattern accepts any text and a
     * maxLength of zero or less means no limit. For example, maxLength 11 with a 12-character
     * value fails even when the regex matches.
     */
    static boolean isValidInput(AdFormInfo formInfo, int buttonTitleType, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String pattern = selectFormatter(formInfo, buttonTitleType).getRegexPattern();
        int maxLength = selectFormatter(formInfo, buttonTitleType).getMaxLength();
        if (!matchesPattern(pattern, value) || !withinLength(maxLength, value)) {
            return false;
        }
        return true;
    }

    static String getButtonTitle(AdFormInfo formInfo, int buttonTitleType) {
        // Without form info, or for a type other than 1 or 2, the title is empty; null titles also
        // become empty.
        if (formInfo == null) {
            return "";
        }
        switch (buttonTitleType) {
            case 1:
                return AdUtil.nullToEmpty(formInfo.buttonTitle);
            case 2:
                return AdUtil.nullToEmpty(formInfo.buttonSubmittedTitle);
            default:
                return "";
        }
    }

    private static boolean matchesPattern(String pattern, String value) {
        // Pattern.matches requires the whole value to match the pattern, not just part of it.
        return TextUtils.isEmpty(pattern) || Pattern.matches(pattern, value);
    }

    private static boolean withinLength(int maxLength, String value) {
        return maxLength <= 0 || value.length() <= maxLength;
    }

    private static FormInputField selectFormatter(AdFormInfo formInfo, int buttonTitleType) {
        switch (buttonTitleType) {
            case 1:
                return new FirstFormInputField(formInfo);
            case 2:
                return new SecondFormInputField(formInfo);
            default:
                return defaultFormatter;
        }
    }
}
