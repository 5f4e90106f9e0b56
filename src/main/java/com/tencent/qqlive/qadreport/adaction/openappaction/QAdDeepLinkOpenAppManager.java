/*
 * Keeps a lazily created singleton that listens for app installs. When the installed package has
 * stored deep link params, it opens that app through an action built from the stored config, with
 * OpenAppActionListener sending the effect reports. Stored params live in paramsByPackage, keyed
 * by package name; the receiver consumes and removes an entry, and getClickIdFromOpenAppParams
 * reads one. setDeepLinkParams keeps only the most recent context in a separate field.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionFactory;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReportContext;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.concurrent.ConcurrentHashMap;

public class QAdDeepLinkOpenAppManager {
    private static final String TAG = "QAdDeepLinkOpenAppManager";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed manager.
     */
    private static volatile QAdDeepLinkOpenAppManager instance;
    /**
     * ConcurrentHashMap makes single operations thread-safe, but the compound check-then-get
     * sequences below still rely on locks.
     */
    private ConcurrentHashMap<String, AdReportContext> paramsByPackage;
    private AdReportContext deepLinkParams;

    private QAdDeepLinkOpenAppManager() {
        QAdLog.debug(TAG, "init  QAdDeepLinkOpenAppManager");
        paramsByPackage = new ConcurrentHashMap<>();

        InstalledReceiver appDownloadFinishReceiver = new InstalledReceiver();
        IntentFilter installintentfilter = new IntentFilter();
        installintentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installintentfilter.addDataScheme("package");
        try {
            // Registered on the application context for the life of the process; a failure is only
            // logged, leaving the manager usable but blind to installs.
            AdEnvironment.getApplication().registerReceiver(appDownloadFinishReceiver, installintentfilter);
        } catch (Throwable t) {
            QAdLog.error(TAG, t);
        }
    }

    public static QAdDeepLinkOpenAppManager getInstance() {
        if (instance == null) {
            synchronized (QAdDeepLinkOpenAppManager.class) {
                if (instance == null) {
                    instance = new QAdDeepLinkOpenAppManager();
                }
            }
        }
        return instance;
    }

    public class InstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || null == intent.getAction() || null == intent.getData()) {
                return;
            }

            if (!intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                return;
            }

            // For data "package:com.example.app" this yields "com.example.app", which is the key
            // looked up in paramsByPackage.
            String packageNameStr = intent.getData().getSchemeSpecificPart();

            QAdLog.debug(TAG, "installed packagename: " + packageNameStr);

            // Locks this receiver instance, so broadcasts on it are handled one at a time; it does
            // not take the manager lock used by the synchronized methods.
            synchronized (this) {
                if (AndroidUtils.isEmpty(QAdDeepLinkOpenAppManager.this.paramsByPackage) || !QAdDeepLinkOpenAppManager.this.paramsByPackage.containsKey(packageNameStr)) {
                    return;
                }

                AdReportContext params = QAdDeepLinkOpenAppManager.this.paramsByPackage.get(packageNameStr);

                // The report url serves as the click id; without one, the entry is left in the map
                // and no app is opened.
                if (TextUtils.isEmpty(params.getReportUrl())) {
                    QAdLog.debug(TAG, "clickId is null, not direct");
                    return;
                }

                ActionConfig actionConfig = params.getAction();
                AdReportBase adReportBase = params.getReportInfo();
                BaseAction action = buildOpenAppAction(actionConfig, adReportBase);
                if(action != null){
                    QAdLog.debug(TAG, "deep link, start open app ");
                    action.doAction(adReportBase,null);
                }

                // The entry is removed whether or not an action was built, so each stored entry
                // triggers at most one open.
                QAdDeepLinkOpenAppManager.this.paramsByPackage.remove(packageNameStr);
            }
        }
    }

    private BaseAction buildOpenAppAction(ActionConfig actionConfig, AdReportBase reportBase) {
        if (null == actionConfig || null == reportBase) {
            return null;
        }

        // The effect-report order reuses the stored report key, params, ad source and ad id, with
        // an empty channel and zero positions from buildOrderItem.
        AdOrderItem orderItem = DeepLinkOpenAppHelper.buildOrderItem(DeepLinkOpenAppHelper.
                        buildEffectActionReport(actionConfig.report, reportBase.adReportKey, reportBase.adReportParams),
                reportBase.adSource, reportBase.adId);

        BaseAction action = ActionFactory.create(actionConfig, AdEnvironment.getApplication());
        action.setListener(new OpenAppActionListener(orderItem));
        return action;
    }

    public synchronized void setDeepLinkParams(AdReportContext params) {
        this.deepLinkParams = params;
    }

    /**
     * Returns "" for an empty name or an unknown package; otherwise it returns the stored
     * context's report url, the same value the receiver treats as the click id.
     */
    public synchronized String getClickIdFromOpenAppParams(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        QAdLog.debug(TAG, "getClickIdFromOpenAppParams, packageName = " + packageName);
        if (null != this.paramsByPackage && this.paramsByPackage.containsKey(packageName)) {
            return this.paramsByPackage.get(packageName).getReportUrl();
        }

        return "";
    }
}
