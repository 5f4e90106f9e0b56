/*
 * Intercepts calls to CookieSyncManager.sync, as the hook annotations declare, and on API 21 and
 * above starts the WebView provider factory hook before reaching the Origin.callVoid
 * instrumentation point.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cookie;

import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewProviderFactoryHooker;
import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class CookieSyncManagerWeaver {

    @HookClass(value = "android.webkit.CookieSyncManager", scope = Scope.SELF)
    @HookCaller(value = "sync")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cookie.CookieSyncManagerWeaver")
    public void sync() {
        // The hook start must come first so it is already in place when the instrumented call
        // runs; below API 21 only that call happens.
        if (Build.VERSION.SDK_INT >= 21) {
            WebViewProviderFactoryHooker.startHook();
        }
        Origin.callVoid();//这里是插桩点
    }

}
