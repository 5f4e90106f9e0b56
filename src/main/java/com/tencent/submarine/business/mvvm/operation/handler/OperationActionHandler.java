/*
 * Runs action and search operations by sending the Action's URL through the route layer along with
 * a reference string of URL-encoded report parameters. The parameters come first from the context
 * view's own report data and its page report data, then from any extra report map, and last from a
 * fixed action_pos=jump pair. They are joined as key=value pairs separated by ampersands. A
 * missing Action is reported to the listener as ERROR_ARGUMENT.
 */
package com.tencent.submarine.business.mvvm.operation.handler;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.UriUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.report.UNReportParser;
import com.tencent.submarine.business.mvvm.operation.IOperationHandler;
import com.tencent.submarine.business.mvvm.operation.OperationManager;
import com.tencent.submarine.business.mvvm.operation.OperationResult;
import com.tencent.submarine.business.mvvm.operation.request.OperationActionData;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.route.record.RefReportInfo;

import java.util.Map;

public class OperationActionHandler implements IOperationHandler<OperationActionData> {
    private static final String TAG = "OperationActionHandler";

    /**
     * Built once and appended last to every reference string.
     */
    public static final Map<String, Object> ACTION_POS_JUMP_MAP = createMap("action_pos", "jump");

    /**
     * Writes each pair as key=value& and leaves the trailing ampersand for the caller to strip.
     * Null keys or values become empty strings, and a pair whose encoding throws is logged and
     * skipped.
     */
    private void appendMap(@NonNull StringBuilder result, @Nullable Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = Utils.nullAs(entry.getKey(), "");
                Object valueObject = entry.getValue();
                String value = Utils.nullAs(valueObject == null ? "" : valueObject.toString(), "");
                try {
                    String encodedKey = UriUtils.encode(key);
                    String encodedValue = UriUtils.encode(value);
                    result.append(encodedKey);
                    result.append("=");
                    result.append(encodedValue);
                    result.append("&");
                } catch (Throwable throwable) {
                    QQLiveLog.e(TAG, "Error encode kv: key = " + key + ", value = " + value);
                }
            }
        }
    }

    /**
     * Reads params as alternating keys and values; a trailing unpaired key is dropped, pairs whose
     * key is null or renders empty are skipped, and a repeated key keeps its last value. Example:
     * (a, 1, null, 2, b) gives {a=1}.
     */
    public static Map<String, Object> createMap(Object... params) {
        Map<String, Object> map = new ArrayMap<>();
        int length = params == null ? 0 : params.length;
        for (int i = 1; i < length; i += 2) {
            Object key = params[i - 1];
            if (key != null) {
                String keyStr = key.toString();
                if (!TextUtils.isEmpty(keyStr)) {
                    map.put(keyStr, params[i]);
                }
            }
        }
        return map;
    }

    /**
     * Sections are appended in order with no merging, so a key present in several sections appears
     * more than once in the string.
     */
    private String generateReportParams(OperationActionData data) {
        StringBuilder result = new StringBuilder();
        View contextView = data.contextView;
        if (contextView != null) {
            appendMap(result, VideoReportUtils.getViewParamsWithoutPageInfo(contextView));
            Map<String, Object> pageParams = VideoReportUtils.getPageParams(contextView);
            if (pageParams != null) {
                pageParams.remove("ref_pg");
                appendMap(result, pageParams);
            }
        }
        if (data.extraReportMap != null) {
            appendMap(result, data.extraReportMap);
        }
        appendMap(result, ACTION_POS_JUMP_MAP);

        // Because action_pos is appended unconditionally, the builder is empty only if every pair
        // failed to encode.
        if (result.length() == 0) {
            return "";
        }
        // Drops the trailing ampersand left by appendMap.
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    @Override
    public void handleOperation(OperationActionData data, OperationManager.OperationResultListener resultListener) {
        OperationResult result = new OperationResult();
        result.requestData = data;

        // Without an Action, the listener gets ERROR_ARGUMENT and nothing is dispatched.
        Action action = data.getAction();
        if (action == null) {
            result.resultCode = OperationResult.ERROR_ARGUMENT;
            if (resultListener != null) {
                resultListener.onResult(result);
            }
            return;
        }

        // The encoded parameters go with the dispatched URL as a RefReportInfo.
        String refParam = generateReportParams(data);
        RefReportInfo refReportInfo = new RefReportInfo(refParam);

        // 统一处理 url
        ActionUtils.doAction(data.context, UNReportParser.parse(action.url, data.operation), refReportInfo);
    }
}
