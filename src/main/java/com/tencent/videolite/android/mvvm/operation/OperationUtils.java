package com.tencent.videolite.android.mvvm.operation;

import android.content.Context;
import android.view.View;

import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.datamodel.OperationMapKey;
import com.tencent.videolite.android.mvvm.operation.holder.OperationHolder;

import java.util.HashMap;
import java.util.Map;

public class OperationUtils {

    public static final OperationMapKey keyWhole = OperationMapKey.OPERATION_MAP_KEY_ACTION_WHOLE;
    public static final OperationMapKey keyPoster = OperationMapKey.OPERATION_MAP_KEY_ACTION_POSTER;
    public static final OperationMapKey keyTitle = OperationMapKey.OPERATION_MAP_KEY_ACTION_TITLE;

    /** 空回调，用于避免null，优化回调的执行逻辑。 */
    private static final OperationManager.Callback emptyCallback = new OperationManager.Callback() {
        @Override
        public void onResult(Result result) {
        }
    };

    /**
     * 是否包含key
     *
     * @param key       map的key
     * @param operators map
     * @return 是否
     */
    public static boolean hasOperation(OperationMapKey key, Map<Integer, Operation> operators) {
        if (operators == null) {
            return false;
        }
        // Maps are keyed by the enum's int value. This returns true even when the entry maps to
        // null, while getOperation would return null.
        return operators.containsKey(key.getValue());
    }

    /**
     * 获取对应key的Operation
     *
     * @param key       map的key
     * @param operators map
     * @return 对应值
     */
    public static Operation getOperation(OperationMapKey key, Map<Integer, Operation> operators) {
        if (operators == null) {
            return null;
        }
        return operators.get(key.getValue());
    }

    /**
     * 获取对应key的Operation中的上报参数
     *
     * @param key       map的key
     * @param operators map
     * @return 对应值的上报参数
     */
    public static ReportParams getReport(OperationMapKey key, Map<Integer, Operation> operators) {
        if (operators != null) {
            // A map without this key gives buildReport(null), so the result is never null and may
            // be empty.
            return buildReport(operators.get(key.getValue()));
        }
        return new ReportParams();
    }

    /**
     * 上报参数构建。
     *
     * @param operation 数据
     * @return 上报参数
     */
    public static ReportParams buildReport(Operation operation) {
        final ReportParams params = new ReportParams();
        if (operation != null) {
            // The copy keeps later edits to extras off the operation's dict. report_dict must be
            // non-null, since the HashMap copy constructor rejects null.
            params.extras = new HashMap<>(operation.report_dict);
            params.eventName = operation.report_id;
        }
        return params;
    }

    /**
     * 根据key获取Operation，并处理其交互。
     *
     * @param context         上下文
     * @param view            当前的view
     * @param key             map的key
     * @param operationDatas  Operation有关的map
     */
    public static boolean reportWithKey(Context context, View view, OperationMapKey key, Map<Integer, Operation> operationDatas) {
        // No extra params, and results are dropped through emptyCallback.
        return reportWithKeyAndParams(context, view, key, operationDatas, null, emptyCallback);
    }

    /**
     * 根据key获取Operation，并处理其交互。找不到时使用整体的key。
     *
     * @param context         上下文
     * @param view            当前的view
     * @param key             map的key
     * @param operationDatas  Operation有关的map
     * @param attachedParams  额外的数据
     * @param callback        处理后的回调
     * @return 是否已处理
     */
    public static boolean reportWithKeyAndParams(Context context, View view, OperationMapKey key, Map<Integer, Operation> operationDatas, Map<String, Object> attachedParams, OperationManager.Callback callback) {
        Operation operation = getOperation(key, operationDatas);
        // Falls back to the whole-item operation only when the specific key is absent. The second
        // lookup is skipped when key already is keyWhole.
        if (operation == null && key != keyWhole) {
            operation = getOperation(keyWhole, operationDatas);
        }
        return reportOperation(context, view, operation, attachedParams, callback);
    }

    /**
     * 简单地处理Operation有关的交互，一般处理跳转逻辑。
     *
     * @param context        上下文
     * @param view           调用交互的视图，一般用于上报。
     * @param operation      数据
     * @param attachedParams 额外的数据
     * @param callback       处理后的回调
     */
    public static boolean reportOperation(Context context, View view, Operation operation, Map<String, Object> attachedParams, OperationManager.Callback callback) {
        // Only reorders the arguments for reportOperationView.
        return reportOperationView(context, operation, view, attachedParams, callback);
    }


    /**
     * 简单地处理Operation有关的交互，一般处理跳转逻辑。
     *
     * @param context        上下文
     * @param operation      数据
     * @param view           调用交互的视图，一般用于上报。
     * @param attachedParams 额外的数据
     * @param callback       处理后的回调
     */
    public static boolean reportOperationView(Context context, Operation operation, View view, Map<String, Object> attachedParams, OperationManager.Callback callback) {
        // Returns true once the operation is handed on, whatever the outcome. Success or error
        // codes arrive only through the callback. False means operation was null.
        if (operation != null) {
            // A fresh manager per call. Its static factory must still be set, or the callback
            // receives -101.
            OperationManager manager = new OperationManager();
            OperationHolder.Builder builder = manager.createBuilder(operation);
            // Substituted so later steps never need to null-check the callback.
            if (callback == null) {
                callback = emptyCallback;
            }
            // The overridden setters return the same builder, so the chain keeps the subclass's
            // bind.
            builder.setContext(context).
                    setOperation(operation).
                    setView(view).
                    setParams(attachedParams).
                    bind(callback);
            return true;
        }
        return false;
    }
}
