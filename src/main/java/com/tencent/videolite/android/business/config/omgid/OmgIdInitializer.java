/*
 * Starts OmgIdSdk with the IDs carried by an OMGInitBean. It then registers an error listener that
 * reports each parameter error as a "boss_omgid_error" stat event with its code and message. It
 * also installs an init callback that copies the returned IDs into ConfigKeys and then notifies
 * OmgIdConfigNotifier listeners. init should run once at startup, because each call adds another
 * error listener.
 */
package com.tencent.videolite.android.business.config.omgid;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.omgid.OmgIdErrorRegistry;
import com.tencent.omgid.OmgIdInitCallback;
import com.tencent.omgid.OmgIdSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.exception.OmgIdErrorListener;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.model.OMGInitBean;

import java.util.HashMap;

public class OmgIdInitializer {
    public static Context appContext;

    public static void init(Context ctx, OMGInitBean initBean) {
        // Stores the application context so the static field does not hold the caller's Activity.
        appContext = ctx.getApplicationContext();
        OmgIdSdk.init(appContext,initBean.appId,initBean.mid,initBean.guid,initBean.qq,initBean.wx);
        OmgIdErrorRegistry.addErrorListener(new OmgIdErrorListener() {
            @Override
            public void onError(IllegalParamException e) {
                HashMap<String,String> params = new HashMap<>();
                params.put("err_code",String.valueOf(e.getErrorCode()));
                params.put("err_msg",e.getMessage());
                StatReporter.report("boss_omgid_error",params);
            }
        });
        OmgIdSdk.getInstance().setInitCallback(new OmgIdInitCallback() {
            @Override
            public void onInit(int i, String s, String s1) {
                // A non-zero i means nothing is stored and no listeners are notified.
                if (i != 0) {
                    return;
                }
                // Empty values are skipped so they do not overwrite IDs stored earlier; listeners
                // are still notified even when both are empty.
                if (!TextUtils.isEmpty(s)) {
                    ConfigKeys.omgId.setValue(s);
                }
                if (!TextUtils.isEmpty(s1)) {
                    ConfigKeys.businessId.setValue(s1);
                }
                OmgIdConfigNotifier.getInstance().notifyListeners();
            }
        });
    }
}
