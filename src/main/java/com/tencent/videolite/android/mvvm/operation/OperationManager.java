/*
 * Turns an Operation into a holder builder and runs the matching handler. createBuilder picks a
 * builder class from the operation type, and handle asks the static factory for a handler and
 * binds the holder to it. The factory is shared by every manager instance, so setFactory must run
 * before handle. Each failure path sends a Result with a negative code to the callback and returns
 * null instead of a handler.
 */
package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.datamodel.OperationType;
import com.tencent.videolite.android.mvvm.operation.holder.ActionHolder;
import com.tencent.videolite.android.mvvm.operation.holder.OperationHolder;
import com.tencent.videolite.android.mvvm.operation.holder.UnsupportedHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作管理类，内部会包含所有的对OperationHolder都逻辑处理。
 */
public class OperationManager {

    /**
     * 操作回调
     */
    public interface Callback {

        public void onResult(Result result);
    }

    /** Handler对象创建工厂. */
    private static HandlerFactory factory;

    /**
     * Keyed by the exact runtime class of a builder; dispatch looks up builder.getClass(), so a
     * subclass needs its own entry.
     */
    private final Map<Class, Dispatcher> handlers = new HashMap<>();

    /**
     * 设置工厂类，不能为空。如果不处理，会在处理时，返回{@link Result}的code为-101
     *
     * @param factory Handler对象的工厂。
     */
    public static void setFactory(HandlerFactory factory) {
        OperationManager.factory = factory;
    }

    /**
     * 调度分发Builder给对应的Dispatcher
     */
    public void dispatch(OperationHolder.Builder builder) {
        final Dispatcher dispatcher = handlers.get(builder.getClass());
        if (dispatcher != null) {
            dispatcher.dispatch(builder);
        }
    }

    /**
     * 根据数据{@link Operation}构建特定的构造器，构造器用于构建OperationHolder。
     *
     * @param operation 数据
     * @return 构造器。
     */
    public OperationHolder.Builder createBuilder(Operation operation) {
        // A missing operation_type falls back to the default type, and operation itself must be
        // non-null since its field is read. Action and search share ActionBuilder; any other type
        // gets an UnsupportedBuilder carrying that type.
        OperationType type = Operation.DEFAULT_OPERATION_TYPE;
        if (operation.operation_type != null) {
            type = operation.operation_type;
        }
        switch (type) {
            case OPERATION_TYPE_ACTION:
            case OPERATION_TYPE_SEARCH: {
                return new ActionHolder.ActionBuilder(this);
            }
            default: {
                return new UnsupportedHolder.UnsupportedBuilder(this, type);
            }
        }
    }


    /**
     * 入口方法，传入数据，处理数据。如果Factory为空，或数据为空，或对应的Handler为空，
     * 会构建{@link Result}并在回调的{@link Callback}中返回错误码。
     *
     * @param holder   数据
     * @param callback 操作执行后的回调
     */
    public OperationHandler handle(OperationHolder holder, Callback callback) {
        Result result = new Result();
        result.holder = holder;
        // Checks run in order: no factory gives -101, no holder or operation gives -103, no
        // handler for the type gives -102. The first failure wins, e.g. a null factory reports
        // -101 even when the holder is also null.
        if (factory == null) {
            result.code = -101;
            notifyResult(result, callback);
            return null;
        }
        if (holder == null || holder.operation == null) {
            result.code = -103;
            notifyResult(result, callback);
            return null;
        }
        OperationType type = holder.operation.operation_type;
        if (type == null) {
            type = Operation.DEFAULT_OPERATION_TYPE;
        }
        final OperationHandler handler = factory.createHandler(type);
        if (handler == null) {
            result.code = -102;
            notifyResult(result, callback);
            return null;
        }
        // On success this method sends nothing to the callback itself; reporting is left to the
        // handler.
        handler.bind(holder, callback);
        return handler;
    }

    /**
     * 回调通知
     *
     * @param result   回调参数
     * @param callback 回调
     */
    private void notifyResult(Result result, Callback callback) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
