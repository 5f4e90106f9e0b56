/*
 * Static entry points that run an Operation taken from a map keyed by OperationMapKey values. Some
 * key-based overloads fall back to the whole-action entry when the requested key is absent. Every
 * execute overload ends in the five-argument one taking an Operation, which builds request data
 * through a fresh OperationManager and runs it. Other helpers read report info, test key presence,
 * or build request data without running it. One overload rewrites an Action so its URL carries a
 * dataKey query parameter.
 */
package com.tencent.submarine.business.mvvm.operation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.business.mvvm.operation.OperationManager.OperationResultListener;
import com.tencent.submarine.business.mvvm.operation.request.OperationBaseData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class OperationUtils {
    /**
     * Fallback key: when the requested key has no operation, the whole-action entry is used
     * instead.
     */
    public static final OperationMapKey OPERATION_ALL_MAP_KEY = OperationMapKey.OPERATION_MAP_KEY_ACTION_WHOLE;



    /**
     * Copies the String values into an Object-valued map so it can serve as the extra report map;
     * a null input gives a null output.
     */
    private static Map<String, Object> convertMap(Map<String, String> map) {
        Map<String, Object> finalMap = null;
        if (map != null) {
            finalMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                finalMap.put(entry.getKey(), entry.getValue());
            }
        }
        return finalMap;
    }



    /**
     * No-op listener used when a caller supplies none, so these helpers never pass a null listener
     * into execution.
     */
    public static final OperationResultListener DEFAULT_OPERATION_RESULT_LISTENER = operationResult -> {
    };

    public static boolean execute(Context context, View contextView, OperationMapKey key, Map<Integer, Operation> operationMap) {
        return execute(context, contextView, key, operationMap, null, DEFAULT_OPERATION_RESULT_LISTENER);
    }

    public static boolean execute(Context context, View contextView, OperationMapKey key, Map<Integer, Operation> operationMap, Map<String, String> extraReportMap) {
        return execute(context, contextView, key, operationMap, convertMap(extraReportMap), DEFAULT_OPERATION_RESULT_LISTENER);
    }

    public static boolean execute(Context context, Operation operation) {
        // Passes no view, extra report map or listener; the final overload turns the null listener
        // into the no-op default.
        return execute(context, null, operation, null, null);
    }

    public static boolean execute(Context context, View contextView, Operation operation, OperationResultListener operationResultListener) {
        return execute(context, contextView, operation, null, operationResultListener);
    }

    public static Operation getOperation(@NonNull OperationMapKey operationMapKey, Map<Integer, Operation> operationMap) {
        if (operationMap == null) {
            return null;
        }
        // Maps are keyed by the enum's integer value, not by the enum itself.
        return operationMap.get(operationMapKey.getValue());
    }

    public static OperationBaseData getOperationData(@NonNull Context context, OperationMapKey key, Map<Integer, Operation> operationMap) {
        Operation operation = getOperation(key, operationMap);
        // Example: if key K has no entry but the whole-action key does, the whole-action operation
        // is used; if K already is the whole-action key, there is no second lookup.
        if (operation == null && key != OPERATION_ALL_MAP_KEY) {
            operation = getOperation(OPERATION_ALL_MAP_KEY, operationMap);
        }
        if (operation == null) {
            return null;
        }
        // A fresh manager is used, so interceptors registered on other manager instances do not
        // apply.
        return new OperationManager().getOperationData(context, operation);
    }

    /**
     * Unlike execute, this does not fall back to the whole-action key; a null map yields an empty
     * report info.
     */
    public static ElementReportInfo getOperationReportInfo(OperationMapKey operationMapKey, Map<Integer, Operation> operationMap) {
        if (operationMap != null) {
            return getOperationReportInfo(operationMap.get(operationMapKey.getValue()));
        }
        return new ElementReportInfo();
    }

    public static ElementReportInfo getOperationReportInfo(Operation operation) {
        ElementReportInfo reportInfo = new ElementReportInfo();
        if (operation != null) {
            // The HashMap constructor copies the report dictionary, so later edits to reportMap
            // leave the operation's dictionary as it was.
            reportInfo.reportMap = new HashMap<>(operation.report_dict);
            reportInfo.reportId = operation.report_id;
        }
        return reportInfo;
    }

    public static boolean hasOperation(@NonNull OperationMapKey operationMapKey, Map<Integer, Operation> operationMap) {
        if (operationMap == null) {
            return false;
        }
        // Checks only whether the key is present; a key mapped to null still counts.
        return operationMap.containsKey(operationMapKey.getValue());
    }

    public static boolean execute(Context context, View contextView, OperationMapKey key, Map<Integer, Operation> operationMap, Map<String, Object> extraMap, OperationResultListener operationResultListener) {
        Operation operation = getOperation(key, operationMap);
        if (operation == null && key != OPERATION_ALL_MAP_KEY) {
            operation = getOperation(OPERATION_ALL_MAP_KEY, operationMap);
        }
        return execute(context, contextView, operation, extraMap, operationResultListener);
    }

    public static boolean execute(Context context, View contextView, OperationMapKey operationMapKey, Map<Integer, Operation> operationMap, Map<String, Object> extraMap, OperationResultListener operationResultListener, String dataKey) {
        // 获取到Action，并将dataKey拼接在url后端。只允许Action
        Operation operation = getOperation(operationMapKey, operationMap);
        // No whole-action fallback is tried here: with no operation at the key, control reaches
        // the final execute call with null, which returns false.
        if(operation != null){
            // Only an operation whose payload parses as an Action is rewritten; any other
            // operation runs unchanged.
            Action action = PBParseUtils.parseAnyData(Action.class, operation.operation);
            if(action != null){
                // 将url加上dataKey 组成一个新的Action
                String url = action.url;
                String data ;
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch branch
                    // that keeps the raw dataKey is only a formality.
                    data = URLEncoder.encode(dataKey, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    data = dataKey;
                    e.printStackTrace();
                }
                // Example: url a?x=1 becomes a?x=1&dataKey=K, and url a becomes a?dataKey=K.
                url = url + ((url != null && url.contains("?")) ? "&" : "?") + "dataKey=" + data;
                // The new Action keeps only the URL, and the new Operation keeps only the type and
                // payload, so other fields of the source Action and Operation, such as report
                // data, are not carried over.
                Action newAction = new Action.Builder()
                        .url(url)
                        .build();
                // 再将新的action变更为any
                Any newAny = new Any.Builder()
                        .value(ByteString.of(Action.ADAPTER.encode(newAction)))
                        .build();
                // 创建新的operation
                Operation newOperation = new Operation.Builder()
                        .operation_type(OperationType.OPERATION_TYPE_ACTION)
                        .operation(newAny)
                        .build();
                return execute(context, contextView, newOperation, extraMap, operationResultListener);
            }
        }
        return execute(context, contextView, operation, extraMap, operationResultListener);
    }

    public static boolean execute(Context context, View contextView, Operation operation, Map<String, Object> extraReportMap, OperationResultListener operationResultListener) {
        // Returns false only when there is no operation; true means the operation was handed off,
        // not that it succeeded.
        if (operation == null) {
            return false;
        }

        OperationResultListener listener = operationResultListener;
        if (listener == null) {
            listener = DEFAULT_OPERATION_RESULT_LISTENER;
        }
        // The fresh manager has no interceptors registered, as in getOperationData.
        new OperationManager().newDataBuilder(operation)
                .setContext(context)
                .setOperation(operation)
                .setContextView(contextView)
                .setExtraReportMap(extraReportMap)
                .execute(listener);
        return true;
    }
}
