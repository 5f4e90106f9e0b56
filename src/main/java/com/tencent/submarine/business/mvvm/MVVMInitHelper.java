/*
 * Sets up the MVVM layer in one call: data binding first, then data parsers, then the operation
 * manager with a new OperationHandlerFactory, always in that order.
 */
package com.tencent.submarine.business.mvvm;

import com.tencent.submarine.business.mvvm.databinding.DataBindingInitHelper;
import com.tencent.submarine.business.mvvm.dataparse.DataParserHelper;
import com.tencent.submarine.business.mvvm.operation.OperationHandlerFactory;
import com.tencent.submarine.business.mvvm.operation.OperationManager;

public class MVVMInitHelper {
    public static void init() {
        DataBindingInitHelper.init();
        DataParserHelper.init();
        OperationManager.initialize(new OperationHandlerFactory());
    }
}
