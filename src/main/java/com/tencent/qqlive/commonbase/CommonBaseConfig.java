/*
 * Keeps one process-wide Context and passes each injected collaborator to its static holder: the
 * action helper, the logger, the page info manager, and the jce/pb managers, which are attached to
 * their proxy singletons. None of these methods checks call order. setContext should run before
 * CommonDBManager is first created, because its constructor captures whatever getContext() returns
 * at that moment.
 */
package com.tencent.qqlive.commonbase;

import android.content.Context;

import com.tencent.qqlive.commonbase.api.IActionHelper;
import com.tencent.qqlive.commonbase.api.ILogger;
import com.tencent.qqlive.commonbase.api.IPageInfoManager;
import com.tencent.qqlive.commonbase.impl.ActionHelperImpl;
import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.commonbase.impl.PageInfoManagerImpl;
import com.tencent.qqlive.commonmodules.IJceManager;
import com.tencent.qqlive.commonmodules.IPbManager;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.commonmodules.PbManagerProxy;

/**
 * 主模块配置入口。
 */
public class CommonBaseConfig {

    /**
     * Static, so it lives for the whole process; null until setContext is called.
     */
    private static Context sContext;

    /**
     * 获取缓存的 Context。供 {@link com.tencent.qqlive.commonbase.db.CommonDBManager} 等使用。
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * 注入 Action 执行器。
     */
    public static void initActionHelper(IActionHelper helper) {
        ActionHelperImpl.setActionHelper(helper);
    }

    /**
     * 注入 Logger（可选）。
     */
    public static void initLogger(ILogger logger) {
        Logger.setLogger(logger);
    }

    /**
     * 注入 PageInfoManager。
     */
    public static void initPageInfoProvider(IPageInfoManager manager) {
        PageInfoManagerImpl.setPageInfoManager(manager);
    }

    /**
     * 注入 jce/pb 管理器到 proxy，为 null 的管理器不注入。
     */
    public static void initProtocolAbility(IJceManager jceManager, IPbManager pbManager) {
        // A null argument leaves that proxy untouched, so a manager attached earlier stays in
        // place.
        if (jceManager != null) {
            JceManagerProxy.get().attach(jceManager);
        }
        if (pbManager != null) {
            PbManagerProxy.get().attach(pbManager);
        }
    }

    /**
     * 保存 Context 的缓存引用。
     */
    public static void setContext(Context context) {
        // Each call replaces the previous reference, but a CommonDBManager that already exists
        // keeps the Context it was built with.
        sContext = context;
    }
}
