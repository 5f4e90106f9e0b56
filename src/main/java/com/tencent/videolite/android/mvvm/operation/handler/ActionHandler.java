/*
 * Runs action and search operations by opening the decoded Action's url through ActionUtils.
 * Before opening, it builds a URL-style report string from the holder's view element parameters,
 * the holder's extra params and defaultParams, and wraps it in RefReportInfo. A holder whose
 * Action cannot be decoded gets code -103 on the callback and nothing is opened.
 */
package com.tencent.videolite.android.mvvm.operation.handler;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.UrlCodec;
import com.tencent.qqlive.utils.ValueUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.report.RefReportInfo;
import com.tencent.videolite.android.datamodel.Action;
import com.tencent.videolite.android.mvvm.operation.OperationHandler;
import com.tencent.videolite.android.mvvm.operation.OperationManager;
import com.tencent.videolite.android.mvvm.operation.Result;
import com.tencent.videolite.android.mvvm.operation.holder.ActionHolder;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

import java.util.Map;

public class ActionHandler implements OperationHandler<ActionHolder> {
    /**
     * Built once and appended after every other pair, so a non-empty report string ends with the
     * encoded action_pos pair unless that pair fails to encode.
     */
    public static final Map<String, Object> defaultParams = buildParams("action_pos", "jump");

    @Override
    public void bind(ActionHolder holder, OperationManager.Callback callback) {
        Result result = new Result();
        result.holder = holder;
        Action action = holder.getAction();
        if (action == null) {
            result.code = -103;
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }

        RefReportInfo info = new RefReportInfo(buildReportParams(holder));
        ActionUtils.open(holder.context, action.url, info);
    }

    /**
     * Pairs go in this order: view element params, detailed params with ref_pg removed from the
     * returned map, holder params, then defaults; repeated keys are not merged. Each pair adds
     * key=value&, so two pairs give k1=v1&k2=v2& and the final & is dropped.
     */
    private String buildReportParams(ActionHolder holder) {
        StringBuilder b = new StringBuilder();

        View v = holder.view;
        if (v != null) {
            appendParams(b, VideoReportUtils.getElementParams(v));
            Map<String, Object> p = VideoReportUtils.getElementParamsDetailed(v);
            if (p != null) {
                p.remove("ref_pg");
                appendParams(b, p);
            }
        }
        if (holder.params != null) {
            appendParams(b, holder.params);
        }
        appendParams(b, defaultParams);
        // Keeps deleteCharAt off an empty builder, for instance when every pair failed to encode.
        if (b.length() == 0) {
            return "";
        }
        // 去掉末尾多余的"&"
        b.deleteCharAt(b.length() - 1);
        return b.toString();
    }

    private void appendParams(StringBuilder builder, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> p : params.entrySet()) {
            String key = ValueUtils.firstNonNull(p.getKey(), "");
            Object vObj = p.getValue();
            // Null keys and values become empty strings, so such a pair still appears as =value or
            // key=.
            String value = vObj == null ? "" : vObj.toString();
            value = ValueUtils.firstNonNull(value, "");
            // A pair that fails to encode is logged and skipped; the remaining pairs are still
            // appended.
            try {
                String encodedKey = UrlCodec.encodeSafe(key);
                String encodedValue = UrlCodec.encodeSafe(value);
                builder.append(encodedKey).append("=").append(encodedValue).append("&");
            } catch (Throwable e) {
                //使用异常捕获，避免业务上的内容导致的崩溃。
                LogUtil.info("OperationActionHandler", "Error encode kv: key = " + key + ", value = " + value);
            }
        }
    }

    /**
     * 构建参数列表，必须保证参数是key-value对的形式，否则不保证结果。
     *
     * @param objects 依次排列的key与value
     * @return 参数列表
     */
    public static Map<String, Object> buildParams(Object... objects) {
        Map<String, Object> params = new ArrayMap<>();
        int len = objects == null ? 0 : objects.length;
        // Reads pairs (objects[i-1], objects[i]); a trailing odd element is ignored and a pair
        // with a null or empty key is dropped, e.g. ("a", 1, null, 2, "b") gives {a=1}.
        for (int i = 1; i < len; i += 2) {
            if (objects[i - 1] != null) {
                String key = objects[i - 1].toString();
                if (!TextUtils.isEmpty(key)) {
                    params.put(key, objects[i]);
                }
            }
        }
        return params;
    }
}
