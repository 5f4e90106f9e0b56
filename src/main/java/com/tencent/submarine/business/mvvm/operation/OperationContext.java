package com.tencent.submarine.business.mvvm.operation;

/**
 * What an {@link OperationManager.OperationResultStateListener} is handed when the state or the
 * progress of an operation changes. Its callers read no member of it.
 */
public class OperationContext {
}
