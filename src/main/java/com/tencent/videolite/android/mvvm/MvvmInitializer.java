/*
 * Sets up the MVVM list framework: registers the shared view-to-view-model bindings and the
 * default data parsers, installs the default operation handler factory, then loads CSS styles with
 * the application context.
 */
package com.tencent.videolite.android.mvvm;

import com.tencent.videolite.android.mvvm.binding.BindingRegistry;
import com.tencent.videolite.android.mvvm.css.CssStyleManager;
import com.tencent.videolite.android.mvvm.operation.DefaultHandlerFactory;
import com.tencent.videolite.android.mvvm.operation.OperationManager;
import com.tencent.videolite.android.mvvm.parser.ParserInitializer;
import com.tencent.videolite.android.util.AppGlobals;

public class MvvmInitializer {

    /**
     * 初始化所有mvvm架构业务相关信息,主要涉及共用类型的注册
     */
    public static void init() {
        // Map view与view model注册
        BindingRegistry.registerAll();
        // 数据解析器注册
        ParserInitializer.registerDefaults();
        // 操作处理器注册
        OperationManager.setFactory(new DefaultHandlerFactory());
        // 装载css
        CssStyleManager.getInstance().init(AppGlobals.getAppContext());
    }
}
