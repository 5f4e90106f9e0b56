/*
 * Builds the payloads for float-form reporting: the signed JSON body for a form submission, and
 * the ad id, report key and report params used by the show and close events. buildReportInfo
 * serializes the two input fields to JSON. It signs the click id, the Base64 form JSON and a
 * seconds timestamp with HMAC-SHA256 under the form's secret key. It merges these into the form's
 * reportMap and hands the body to FloatFormReportInfo. getMockAdFormInfo builds a fixed, valid
 * form with two input fields.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.FloatFormReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FloatFormReportUtil {

    public static AdFormInfo getMockAdFormInfo() {
        AdFormInfo info = new AdFormInfo();
        info.isValid = true;
        info.title = "预约试驾";
        info.buttonTitle = "立即预约";
        info.bannerShowTime = 1000;
        AdFormInputFieldInfo fieldInfo1 = new AdFormInputFieldInfo();
        fieldInfo1.hint = "姓名";
        fieldInfo1.errorHint = "请正确填写姓名格式";
        fieldInfo1.regular = "";
        fieldInfo1.maxLength = 5;
        AdFormInputFieldInfo fieldInfo2 = new AdFormInputFieldInfo();
        fieldInfo2.hint = "电话";
        fieldInfo2.errorHint = "请正确填写电话格式";
        fieldInfo2.regular = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|19[0-9]|14[57]|166)[0-9]{8}$";
        info.buttonTitle = "立即预约";
        info.buttonSubmittedTitle = "预约成功";
        ArrayList<AdFormInputFieldInfo> fieldInfoList = new ArrayList<>();
        fieldInfoList.add(fieldInfo1);
        fieldInfoList.add(fieldInfo2);
        info.inputFieldArray = fieldInfoList;
        return info;
    }

    /**
     * Returns null unless the ad has orderItem, adAction and actionReport; callers use the null to
     * skip reporting.
     */
    public static HashMap<String, String> getMTAReportMap(AdInsideVideoItem adItem) {
        HashMap<String, String> result = null;
        if (null != adItem && null != adItem.orderItem && null != adItem.orderItem.adAction && null != adItem.orderItem.adAction.actionReport) {
            String adId = adItem.orderItem.orderId;
            String adParams = adItem.orderItem.adAction.actionReport.adReportParams;
            String adKey = adItem.orderItem.adAction.actionReport.adReportKey;
            result = new HashMap<>();
            result.put("adReportParams", adParams);
            result.put("adReportKey", adKey);
            result.put("adId", adId);
        }
        return result;
    }

    public static QAdReportBaseInfo buildReportInfo(AdFormInfo formInfo, String adType, String formValue1,
                                                    String formId1, String formValue2,
                                                    String formId2, String clickId, HashMap<String, String> extraReportMap) {
        if (formInfo == null) {
            return null;
        }
        // Nulls become safe strings, so neither the JSON nor the signature source contains null.
        clickId = QADUtil.getSafeString(clickId);
        formId2 = QADUtil.getSafeString(formId2);
        formValue2 = QADUtil.getSafeString(formValue2);
        adType = QADUtil.getSafeString(adType);
        formValue1 = QADUtil.getSafeString(formValue1);
        formId1 = QADUtil.getSafeString(formId1);

        String reportUrl = formInfo.reportUrl;
        // The timestamp is in whole seconds; for example, 1234567 ms gives "1234".
        long currentTime = System.currentTimeMillis() / 1000;

        String timeStamp = String.valueOf(currentTime);

        Map<String, String> inputField1 = new HashMap<>(2);
        inputField1.put("value", formValue1);
        inputField1.put("id", formId1);

        Map<String, String> inputField2 = new HashMap<>(2);
        inputField2.put("value", formValue2);
        inputField2.put("id", formId2);

        List<Map<String, String>> inputFieldArray = new ArrayList<>(2);
        inputFieldArray.add(inputField1);
        inputFieldArray.add(inputField2);

        // formValue is a JSON array of two objects with value and id, field 1 first and then field
        // 2.
        String formValue = QADUtil.toJson(inputFieldArray);

        // 当参数 clickId 为空值，尝试从 formInfo.reportMap 提取 clickId 数据。
        if (!AdCoreUtils.isEmpty(formInfo.reportMap) && TextUtils.isEmpty(clickId)) {
            clickId = QADUtil.getSafeString(formInfo.reportMap.get("clickId"));
        }

        String encodedFormValue = base64Encode(formValue);
        // The signature source is plain concatenation: clickId "c1", encoded form "X1" and
        // timestamp "1234" produce "c1X11234". The body carries the raw formValue, not the encoded
        // one.
        String srcForSignature = clickId + encodedFormValue + timeStamp;
        String signature = hmacSHA256(srcForSignature, formInfo.secretKey);


        Map<String, String> reportData = new HashMap<>(8);

        // 1. 添加 reportMap 中数据
        if (!AdCoreUtils.isEmpty(formInfo.reportMap)) {
            // reportMap goes in first, so the timestamp, formValue, signature and clickId written
            // below replace any entries of the same name from it.
            reportData.putAll(formInfo.reportMap);
        }
        // 2. 增加时间戳（前面已构造好）
        reportData.put("timestamp", timeStamp);
        // 3. 添加表单数据（前面已构造好）
        reportData.put("formValue", formValue);
        // 4. 添加签名（前面已构造好）
        reportData.put("signature", signature);
        // 5. 当 clickId 不为空时，添加 clickId
        if (!TextUtils.isEmpty(clickId)) {
            reportData.put("clickId", clickId);
        }

        String reportJson = QADUtil.toJson(reportData);

        return FloatFormReportInfo.makeReportInfo(reportUrl, reportJson, adType, extraReportMap);
    }

    /**
     * NO_WRAP keeps the output on one line so it joins cleanly into the signature source; any
     * failure yields an empty string.
     */
    private static String base64Encode(String input) {
        String encodeInfo = "";
        try {
            byte[] encodeByte = Base64.encode(input.getBytes("UTF-8"), Base64.NO_WRAP);
            encodeInfo = new String(encodeByte, "UTF-8");
        } catch (Exception e) {
            encodeInfo = "";
        }
        return encodeInfo;
    }

    /**
     * Returns an empty string when the source or key is empty or the MAC fails, and the report
     * then carries an empty signature. The key and source bytes come from getBytes() with the
     * platform default charset.
     */
    private static String hmacSHA256(String srcStr, String key) {
        if (TextUtils.isEmpty(srcStr) || TextUtils.isEmpty(key)) {
            return "";
        }
        String result = "";
        try {
            Mac hmacSHA256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            hmacSHA256.init(secret_key);
            byte[] bytes = hmacSHA256.doFinal(srcStr.getBytes());
            result = AdCoreUtils.toHexString(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.e("FloatFormReportUtil", "HmacSHA256 failed.");
        }
        return result;
    }
}
