/*
 * A landing-page activity for ads that shows an H5SpaAdView and reports an ad effect when an
 * intercepted schema, or the landing URL, carries a qz_gdt query value. onCreate reads the intent
 * extras before the base class runs its setup. It then replaces the activity's internal window
 * manager with a proxy through reflection, while getSystemService keeps handing out the unwrapped
 * one. The getters expose the intent values to other code.
 */
package com.tencent.videolite.android.business.webview.ad;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.WindowManagerProxy;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

import java.lang.reflect.Field;

public class SpaAdLandPageH5Activity extends H5BaseActivity {

    private int from;
    private AdReport effectReport;
    private String adId;
    private String adReportKey;
    private String adReportParams;
    private String landingUrl;
    private String adPos;
    private WindowManager windowManager;
    private boolean windowManagerInjected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the fields are filled before any base-class setup. An invalid url leaves
        // landingUrl null, and the return value is not used here.
        parseIntentFlags();
        super.onCreate(savedInstanceState);
        injectWindowManager();
    }

    @Override
    protected void initWebView() {
        // The layout returned by getLayoutId must contain an H5SpaAdView with this id, or the cast
        // throws.
        webView = (H5SpaAdView) findViewById(R.id.ip);
    }

    private void injectWindowManager() {
        windowManager = getWindowManager();

        try {
            // The flag is set before the reflection, so getSystemService returns the saved manager
            // even if the field lookup fails.
            windowManagerInjected = true;
            Field field = Activity.class.getDeclaredField("mWindowManager");
            field.setAccessible(true);
            // Writes the wrapper from WindowManagerProxy.wrap into Activity's private
            // mWindowManager field. A failure is only printed.
            field.set(this, WindowManagerProxy.wrap(windowManager));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注入代理后，窗口服务仍返回原始的 WindowManager
     */
    @Override
    public Object getSystemService(String name) {
        if (Context.WINDOW_SERVICE.equals(name) && windowManagerInjected) {
            return windowManager;
        }
        return super.getSystemService(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ev;
    }

    protected boolean parseIntentFlags() {
        String url = getIntent().getStringExtra("url");
        // Defaults to 2 when the extra is missing.
        from = getIntent().getIntExtra("from", 2);
        effectReport = (AdReport) getIntent().getSerializableExtra("effect_report");
        adId = getIntent().getStringExtra("adId");
        adPos = getIntent().getStringExtra("adPos");
        adReportKey = getIntent().getStringExtra("adReportKey");
        adReportParams = getIntent().getStringExtra("adReportParams");
        if (AppUtils.isValidUrl(url)) {
            landingUrl = url;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean interceptSchema(Message msg) {
        // The base result is returned unchanged, and the effect report is only a side effect.
        boolean intercepted = super.interceptSchema(msg);
        // 消息中的url是否包含qz_gdt
        String qzgdt = openInBrowser((String) msg.obj);
        // Intent中的url是否包含qz_gdt
        if (TextUtils.isEmpty(qzgdt)) {
            qzgdt = openInBrowser(landingUrl);
        }
        if (!TextUtils.isEmpty(qzgdt)) {
            // Passes the qz_gdt value together with the ad fields read from the intent.
            EffectReporter.reportEffect(adId, effectReport, adPos, "187", qzgdt, adReportKey, adReportParams);
        }
        return intercepted;
    }

    public int getFrom() {
        return from;
    }

    public AdReport getEffectReport() {
        return effectReport;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public String getAdPos() {
        return adPos;
    }

    /**
     * Returns the qz_gdt query value. The result is "" when url is null, when the URI is not
     * hierarchical (such as mailto:x), or when reading fails. It is null when the parameter is
     * absent. Callers test with TextUtils.isEmpty, so both empty cases count as missing.
     */
    private String openInBrowser(String url) {
        String tauUrl = "";
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                try {
                    // getQueryParameter throws on opaque URIs, so only hierarchical ones are
                    // queried.
                    if (uri.isHierarchical()) {
                        tauUrl = uri.getQueryParameter("qz_gdt");
                    }
                } catch (Exception exception) {
                    QAdLog.warn("AdLandPageH5Activity", "getAdClickId error, msg=" + exception.getLocalizedMessage());
                }
            }
        }
        return tauUrl;
    }

}
