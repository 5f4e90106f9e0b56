/*
 * Builds an ad scene snapshot and passes session changes from the app event reporter on to
 * registered ad listeners. getCommonAdSceneDesc collects media volume, the autoplay setting, a
 * cold-start flag, the session id and the seconds elapsed since the session stamp, and maps the
 * recorded launch call type to an ad start type. registerSessionChangeListener adds each listener
 * to a shared manager and attaches a single reporter callback on the first registration. That
 * callback then sends each session change to every listener in the manager.
 */
package com.tencent.business.ad.core.services;

import android.media.AudioManager;

import com.tencent.qqlive.bridge.service.QAdDataPortraitBaseService;
import com.tencent.qqlive.module.videoreport.SessionChangeListener;
import com.tencent.qqlive.module.videoreport.SessionChangeReason;
import com.tencent.qqlive.module.videoreport.report.AppEventReporter;
import com.tencent.qqlive.module.videoreport.report.PublicParamImpl;
import com.tencent.qqlive.protocol.pb.AdAppStartType;
import com.tencent.qqlive.protocol.pb.AdDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdFeedDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdSceneDesc;
import com.tencent.qqlive.qadreport.dataportrait.IContentExposureListener;
import com.tencent.qqlive.qadreport.dataportrait.IQAdSessionChangeListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.route.record.CallType;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;
import com.tencent.submarine.configurator.ConfigHelper;

public class QAdDataPortraitService extends QAdDataPortraitBaseService {
    /**
     * Set by the first registration so that mSessionChangeListener is attached to the reporter
     * only once, however many ad listeners register.
     */
    private boolean mIsInit = false;
    private final ListenerMgr<IQAdSessionChangeListener> mListener = new ListenerMgr<>();

    private final SessionChangeListener mSessionChangeListener = new SessionChangeListener() {
        @Override
        public void onSessionChanged(final SessionChangeReason sessionChangeReason) {
            mListener.startNotify(new ListenerMgr.INotifyCallback<IQAdSessionChangeListener>() {
                @Override
                public void onNotify(IQAdSessionChangeListener listener) {
                    // When the reason is null, listeners are not called at all, so they only ever
                    // see non-null reasons.
                    if (sessionChangeReason != null) {
                        listener.onSessionChange(sessionChangeReason.reason);
                    }
                }
            });
        }
    };

    private AdAppStartType getAppStartType() {
        int startType;
        // The call type is recorded as a string, and text that cannot be parsed becomes 0. That
        // goes to the OTHER branch unless 0 equals one of the CallType values checked below.
        int startTypeInfo = StringUtils.toInt(OutLaunchRecorder.getInstance().getCallType(), 0);

        if (startTypeInfo == CallType.TYPE_SELF.getValue()) {
            startType = AdAppStartType.AD_APP_START_TYPE_Default.getValue();
        } else if (startTypeInfo == CallType.TYPE_PUSH.getValue()) {
            startType = AdAppStartType.AD_APP_START_TYPE_PUSH.getValue();
        } else if (startTypeInfo == CallType.TYPE_OUT.getValue()) {
            startType = AdAppStartType.AD_APP_START_TYPE_URL.getValue();
        } else {
            startType = AdAppStartType.AD_APP_START_TYPE_OTHER.getValue();
        }

        // Each branch picks an enum value, and that value is turned back into the enum here.
        return AdAppStartType.fromValue(startType);
    }

    /**
     * Exposure listeners are accepted but ignored.
     */
    @Override
    public void registerContentExposureReportListener(IContentExposureListener listener) {

    }

    @Override
    public AdSceneDesc getCommonAdSceneDesc() {
        int currentValue = Utils.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxValue = Utils.getMaxStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = 0;
        // This check prevents division by zero when the maximum volume reads 0. Integer division
        // truncates, so 7 of 15 gives 700 / 15 = 46.
        if (maxValue != 0) {
            volume = currentValue * 100 / maxValue;
        }

        // The value is 1 when the data-play setting is on and 2 otherwise.
        int isAutoPlay = 2;
        if (ConfigHelper.getInstance().getSettingsConfig().getDataPlayBool()) {
            isAutoPlay = 1;
        }
        AdDeviceStatus deviceStatus = new AdDeviceStatus.Builder()
                .volume(volume) // 媒体音量， 0-100的整数， 系统的百分比
                .muted(0)
                .auto_play(isAutoPlay) //自动播放
                .build();

        // The value is 1 once QualityReport reports the app as shown, and 2 before that.
        int coldStart = 2;
        if (QualityReport.isAppShownFinished()) {
            coldStart = 1;
        }

        long sessionStamp = PublicParamImpl.getInstance().getSessionStamp();
        long currentTime = System.currentTimeMillis();
        // Milliseconds are divided before the int cast, so 125,900 ms since the session stamp
        // becomes 125.
        int dwellTime = (int) ((currentTime - sessionStamp) / 1000L);

        AdSceneDesc adSceneDesc = new AdSceneDesc.Builder()
                .start_type(getAppStartType())
                .cold_start(coldStart)
                .session_id(PublicParamImpl.getInstance().getSessionId())
                .dwell_time(dwellTime)
                .device_status(deviceStatus)
                .build();

        return adSceneDesc;
    }

    @Override
    public AdFeedDeviceStatus getFeedAdDeviceStatus() {
        // No feed device status is supplied, so callers always receive null.
        return null;
    }

    @Override
    public void registerSessionChangeListener(IQAdSessionChangeListener listener) {
        mListener.register(listener);
        // Later registrations only join the manager, and the reporter hook stays the one attached
        // the first time.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        AppEventReporter.getInstance().registerSessionChangeListener(mSessionChangeListener);
    }
}
