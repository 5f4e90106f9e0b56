/*
 * Static lookups turn an AdFormInfo plus an input-area id into per-field form data, the submit
 * button title for a state, and a validity check. Ids 1 and 2 each build a new FirstFormData or
 * SecondFormData on every call, and any other id falls back to one shared EmptyFormData.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.preroll.floatform.data.EmptyFormData;
import com.tencent.qqlive.mediaad.view.preroll.floatform.data.FirstFormData;
import com.tencent.qqlive.mediaad.view.preroll.floatform.data.IFormData;
import com.tencent.qqlive.mediaad.view.preroll.floatform.data.SecondFormData;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;

import java.util.regex.Pattern;

class FloatFormDataHelper {

    /**
     * The same ids that FloatFormController passes to the input dialog and uses to pick which
     * confirmed text to store.
     */
    public static final int FIRST_TEXT_AREA_ID = 1;
    public static final int SECOND_TEXT_AREA_ID = 2;

    /**
     * FloatFormController picks one of these from its submitted flag when it refreshes the button.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_SUBMITTED = 2;
    private static final IFormData EMPTY_FORM_DATA = new EmptyFormData();

    public FloatFormDataHelper() {
    }

    public static String getErrorHint(AdFormInfo adFormInfo, int id) {
        return newFormData(adFormInfo, id).getErrorHint();
    }

    public static String getHint(AdFormInfo adFormInfo, int id) {
        return newFormData(adFormInfo, id).getHint();
    }

    public static String getInputId(AdFormInfo adFormInfo, int id) {
        return newFormData(adFormInfo, id).getInputId();
    }

    public static String getKeyBoardHint(AdFormInfo adFormInfo, int id) {
        return newFormData(adFormInfo, id).getKeyBoardHint();
    }

    public static int getMaxLength(AdFormInfo adFormInfo, int id) {
        return newFormData(adFormInfo, id).getMaxLength();
    }

    // 计算浮层中的按钮的文案
    public static String getSummitButtonTitle(AdFormInfo adFormInfo, int state) {
        if (adFormInfo == null) {
            return "";
        }
        switch (state) {
            case STATE_NORMAL:
                return QADUtil.getSafeString(adFormInfo.buttonTitle);
            case STATE_SUBMITTED:
                return QADUtil.getSafeString(adFormInfo.buttonSubmittedTitle);
        }
        return "";
    }

    /**
     * Creates a new object on each call, so verify builds two for one check.
     */
    private static IFormData newFormData(AdFormInfo adFormInfo, int id) {
        switch (id) {
            case FIRST_TEXT_AREA_ID:
                return new FirstFormData(adFormInfo);
            case SECOND_TEXT_AREA_ID:
                return new SecondFormData(adFormInfo);
            default:
                return EMPTY_FORM_DATA;
        }
    }

    /**
     * Null or empty content fails before any pattern or length check; otherwise both checks must
     * pass. Example: maxLength 11 and 12 characters gives false.
     */
    public static boolean verify(AdFormInfo adFormInfo, int id, String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String regular = newFormData(adFormInfo, id).getRegular();
        int maxLength = newFormData(adFormInfo, id).getMaxLength();
        boolean checkRegular = verifyRegular(regular, content);
        boolean checkLength = verifyMaxLength(maxLength, content);
        return checkRegular && checkLength;
    }

    private static boolean verifyMaxLength(int maxLength, @NonNull String content) {
        // A zero or negative limit means no length limit.
        if (maxLength <= 0) {
            return true;
        }
        if (content.length() <= maxLength) {
            return true;
        }
        return false;
    }

    private static boolean verifyRegular(String regular, @NonNull String content) {
        if (TextUtils.isEmpty(regular)) {
            // if regular is empty, return true
            return true;
        }
        // Pattern.matches needs the whole content to match, so "\\d+" accepts "123" but rejects
        // "123a".
        return Pattern.matches(regular, content);
    }
}
