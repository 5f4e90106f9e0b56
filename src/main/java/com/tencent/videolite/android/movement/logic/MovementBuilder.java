/*
 * Collects a result callback, a caller type and a movement type through chained setters, then on
 * execute hands itself to a SignInMovementPresenter, which can read the callback and caller type
 * back through the getters. The setters must run before execute. A null callback is only logged by
 * its setter, but it makes execute throw.
 */
package com.tencent.videolite.android.movement.logic;

import com.tencent.videolite.android.movement.logic.callback.MovementInfoCallback;
import com.tencent.videolite.android.movement.logic.presenter.SignInMovementPresenter;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * @Description: 活动请求功能的构造类， 支持创建一个主动请求
 */
public class MovementBuilder {

    /**
     * 请求后的回调
     */
    private MovementInfoCallback callback;
    /**
     * 请求调用的时机
     */
    private CallerType callerType = CallerType.LifeCycle;

    /**
     * 目前只有一个值 MovementType.Signin
     */
    private MovementType movementType = MovementType.Signin;

    /**
     * 请求后的回调
     */
    public MovementBuilder setCallback(MovementInfoCallback callback) {
        // A null argument is logged here but still stored, so a later execute throws for it.
        if (callback == null) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.callback = callback;
        return this;
    }

    /**
     * 请求调用的时机
     */
    public MovementBuilder setCallerType(CallerType callerType) {
        // A null caller type is logged, then stored anyway, so getCallerType can return null.
        if (callerType == null) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.callerType = callerType;
        return this;
    }

    /**
     * 请求的活动类型 目前默认只有一个类型
     */
    public MovementBuilder setMovementType(MovementType movementType) {
        if (movementType == null) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.movementType = movementType;
        return this;
    }

    public MovementInfoCallback getCallback() {
        return callback;
    }

    public CallerType getCallerType() {
        return callerType;
    }

    /**
     * 构建完毕以后需要执行请求的时候调用 否则不会请求
     */
    public void execute() {
        // The callback is the only required value; caller type and movement type fall back to
        // LifeCycle and Signin when their setters are never called.
        if (this.callback == null) {
            throw new RuntimeException("Callback must not be null");
        }
        // Only Signin starts a request; if setMovementType was given null, nothing is requested
        // and no error is raised.
        if (movementType == MovementType.Signin) {
            SignInMovementPresenter presenter = new SignInMovementPresenter(this);
            presenter.requestInfo();
        }
    }

}
