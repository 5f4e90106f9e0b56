/*
 * Supplies the splash landing page to the shared landing-page wrapper: createAdPage builds a
 * QSplashAdPage with no page listener, marked as running in its own activity, and passes on the
 * wrapper's activity, safe-interface flag and service handler.
 */
package com.tencent.qqlive.qadsplash.landingpage;

import android.app.Activity;

import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;

public class QSplashAdLandingPageWrapper extends QADLandingPageWrapper {

    public QSplashAdLandingPageWrapper(Activity context) {
        super(context);
    }

    @Override
    public AdCorePage createAdPage() {
        // 创建启动落地页->开屏落地页
        return new QSplashAdPage(mActivity, null, true, useSafeInterface, serviceHandler);
    }


}
