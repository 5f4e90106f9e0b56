/*
 * Converts the network result into an UpgradeInfo. Only a Response whose extra is an
 * AppUpdateResponse is parsed. Anything else yields an UpgradeInfo marked PARSE_FAIL. A parsed
 * result keeps the server's new-version flag only if the server version code is above the local
 * build from VideoPageHost.
 */
package com.tencent.videolite.android.upgrade;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.check.UpgradeStatusProvider;
import com.tencent.videolite.android.component.upgrade.constants.Status;
import com.tencent.videolite.android.datamodel.litejce.AppUpdateResponse;
import com.tencent.videolite.android.log2.TraceLog;

public class UpgradeResponseParser implements UpgradeStatusProvider {

    @Override
    public UpgradeStatusHolder getUpgradeStatusFor(Object t) {
        return parseResponse(t);
    }

    @Override
    public UpgradeStatusHolder getUpgradeStatus() {
        // Default result: no new version, with the status left null.
        UpgradeInfo info = new UpgradeInfo();
        info.hasNewVersion = false;
        return info;
    }

    /**
     * 处理 reponse
     */
    private UpgradeStatusHolder parseResponse(Object response) {
        if (response instanceof Response) {
            Response response_ = (Response) response;
            if (response_.getExtra() instanceof AppUpdateResponse) {
                AppUpdateResponse rsp = (AppUpdateResponse) response_.getExtra();
                UpgradeInfo info = new UpgradeInfo();
                info.packageUrl = rsp.strPackageUri;
                // Integer flags from the response become booleans through Utils.isTrue.
                info.forceUpdate = Utils.isTrue(rsp.iUpdateType);
                info.hasNewVersion = Utils.isTrue(rsp.iHasNewVersion);
                info.versionCode = String.valueOf(rsp.iVersionCode);
                info.versionName = rsp.strAppVersionName;
                info.updateDesc = rsp.strAppVersionDesc;
                info.packageHash = rsp.strPackageHash;
                // The status stays unset on this path; only the failure path below sets one.
                checkNewerVersion(info);
                return info;
            }
        }
        UpgradeInfo info = new UpgradeInfo();
        info.setStatus(Status.PARSE_FAIL);
        return info;
    }

    private void checkNewerVersion(UpgradeInfo info) {
        VideoPageHost pageHost = ServiceRegistry.get(VideoPageHost.class);
        try {
            // Example: a local build of 120 and a server version of "121" keep the flag. A local
            // build of 121 or higher clears it, so an equal version never prompts.
            if (pageHost.getStatus() >= Integer.parseInt(info.versionCode)) {
                info.hasNewVersion = false;
            }
        } catch (Exception e) {
            TraceLog.illegalTrace(UpgradeConstants.tag, "", "check error : " + e.getMessage());
            com.tencent.feedback.eup.CrashReport.handleCatchException(Thread.currentThread(), e, "upgrade", null);
            info.hasNewVersion = false;
        }
    }
}
