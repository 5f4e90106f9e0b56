/*
 * Handles the open-app click for a config whose open-app item carries a non-empty package action
 * url: the handler is available only then, treats the app as installed when that url resolves to
 * an installed app, and forces silent mode before running the inherited execution.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

public class OpenAppClickHandler extends OpenAppActionHandler {
    public OpenAppClickHandler(Context ctx, ActionConfig attributes) {
        super(ctx, attributes);
    }

    @Override
    protected boolean isAvailable(AdReportBase adReportBase) {
        return adReportBase != null
                && config != null
                && config.actionItem != null
                && config.actionItem.adOpenApp != null
                && config.actionItem.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(config.actionItem.adOpenApp.packageAction.url);
    }


    @Override
    protected boolean isAppInstalled() {
        // Dereferences config.actionItem without a check, so it expects the conditions tested in
        // isAvailable to hold.
        AdOpenAppItem adOpenApp = config.actionItem.adOpenApp;
        if (null != adOpenApp && null != adOpenApp.packageAction) {
            String spa = adOpenApp.packageAction.url;
            // An empty app name is filled in from the url as a side effect, which changes the
            // shared config's item for later readers.
            if (TextUtils.isEmpty(adOpenApp.appName)) {
                adOpenApp.appName = OpenAppUtil.getAppNameFromUrl(this.context, adOpenApp.packageAction.url);
            }
            // Installation is judged from the package action url, not from packageName.
            return OpenAppUtil.isAppInstall(this.context, spa);
        }
        return false;
    }

    @Override
    protected void onExecute(AdReportBase adReportBase, ReportCallback adReportCallback) {
        // Set before delegating so the parent's execution sees silent mode whatever the config
        // carried.
        this.config.isSilent = true;
        super.onExecute(adReportBase, adReportCallback);
    }
}
