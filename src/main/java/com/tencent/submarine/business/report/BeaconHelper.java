/*
 * Sets up Beacon SDK reporting and sends plain user events. initBeacon applies the channel id, app
 * version and a logger that forwards to QQLiveLog to the shared BeaconReport instance, then starts
 * it with a config built from process and toggle checks. reportUserEvent submits real-time events
 * without setting an app key, unlike QualityReport and RedLineReport, which set QUALITY_APP_KEY.
 * getOaid only delegates to TuringDIDManager.
 */
package com.tencent.submarine.business.report;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.beacon.base.util.BeaconLogger;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.turingd.TuringDIDManager;

import java.util.Map;

public class BeaconHelper {
    private final static String TAG = "BeaconHelper";

    public static String getOaid() {
        return TuringDIDManager.getInstance().getEncryptedOaid();
    }

    public static void initBeacon(Application context) {
        BeaconReport beaconReport = BeaconReport.getInstance();
        setChannelId(beaconReport);
        beaconReport.setAppVersion(AppUtils.getVersionName());
        beaconReport.setLogger(createBeaconLogger());

        // bid is enabled only when ProcHelper reports the common process, audit follows the
        // switch_beacon_audit_on toggle, and QIMEI init is turned off. The toggle is read once,
        // here at init.
        BeaconConfig config = BeaconConfig.builder()
                .bidEnable(ProcHelper.isCommonProcess())
                .auditEnable(TabManagerHelper.isToggleOn("switch_beacon_audit_on"))
                .setNeedInitQimei(false)
                .build();

        BeaconReport.getInstance().start(context, "YOUR_BEACON_APP_KEY", config);
    }

    @SuppressLint("DefaultLocale")
    public static void reportUserEvent(@NonNull String eventId, Map<String, String> params) {
        BeaconEvent event = BeaconEvent.builder()
                .withCode(eventId)
                .withType(EventType.REALTIME)
                .withParams(params)
                .build();

        EventResult result = BeaconReport.getInstance().report(event);
        // Failures are only logged; the caller gets no result.
        if (!result.isSuccess()) {
            QQLiveLog.e(TAG, String.format("reportWithBeacon failed: eventId %d, errorCode %d, %s",
                    result.eventID, result.errorCode, result.errMsg));
        }
    }

    private static void setChannelId(BeaconReport beaconReport) {
        IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
        if (businessConfig != null) {
            long channelLongId = businessConfig.getChannelId();

            // The same decimal string goes to both Beacon and DeviceUtil, so the two report the
            // same channel.
            String channelId = Long.toString(channelLongId);
            QQLiveLog.i(TAG, "set channel id: " + channelId);
            beaconReport.setChannelID(channelId);
            DeviceUtil.setChannelId(channelId);
        } else {
            // Without the proxy, neither setChannelID nor DeviceUtil.setChannelId is called.
            QQLiveLog.i(TAG, "no business config");
        }
    }

    private static BeaconLogger createBeaconLogger() {
        return new BeaconLogger() {
            @Override
            public void d(String s, String s1) {
                QQLiveLog.d(s, s1);
            }

            @Override
            public void e(String s, String s1) {
                QQLiveLog.e(s, s1);
            }

            @Override
            public void i(String s, String s1) {
                QQLiveLog.i(s, s1);
            }

            @Override
            public void printStackTrace(Throwable throwable) {
                // Throwables are logged at error level under the fixed tag "beacon", not a caller
                // tag.
                QQLiveLog.e("beacon", throwable);
            }

            @Override
            public void v(String s, String s1) {
                // QQLiveLog is called at debug level for Beacon's verbose messages.
                QQLiveLog.d(s, s1);
            }

            @Override
            public void w(String s, String s1) {
                QQLiveLog.w(s, s1);
            }
        };
    }
}
