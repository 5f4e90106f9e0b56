/*
 * Outcome sent to Callback: an error code plus the holder concerned.
 */
package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.mvvm.operation.holder.OperationHolder;

/**
 * 操作结果
 */

public class Result {

    public int code;
    public OperationHolder holder;

}
