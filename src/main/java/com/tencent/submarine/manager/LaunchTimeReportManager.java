/*
 * Tracks a cold launch from Application attach through splash ad, home feed load and player
 * creation to first video playback. Each lifecycle callback becomes a numbered step report through
 * LaunchStepReporter, and named spans and tags through LaunchMonitor. All state is static volatile
 * one-shot flags, so most events report once per process. Spans are opened in one callback and
 * closed in a later one, so callbacks must arrive in launch order for them to pair. Reaching
 * successful playback back-fills skipped steps and schedules the full launch report after a delay.
 */
package com.tencent.submarine.manager;

import android.os.Build;
import android.util.ArrayMap;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5InitHelper;
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.route.record.CallType;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.reshub.ResHubLoadOpportunity;
import com.tencent.submarine.reshub.ResHubManager;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;
import com.tencent.submarine.rmonitor.launch.diagnose.LaunchLostDiagnose;
import com.tencent.submarine.rmonitor.launch.recorder.LaunchTimeRecorder;
import com.tencent.submarine.rmonitor.launch.reporter.LaunchStepReporter;
import com.tencent.submarine.ui.activity.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public class LaunchTimeReportManager {

    private static final String TAG = "LaunchTimeReportManager";
    /**
     * One-shot flags: each is set the first time its event is reported and is never reset here, so
     * repeat calls become no-ops. Volatile makes a write on one thread visible to the others.
     */
    private static volatile boolean hasReportFirstRenderCostTime = false;
    private static volatile boolean hasReportFirstVideoPlaying = false;
    private static volatile boolean hasReportFirstFeedsRetry = false;
    private static volatile boolean hasDispatchDraw = false;
    private static volatile boolean hasReportFirstFeedsCostTime = false;
    private static volatile boolean hasReportFirstFeedsDrawCostTime = false;
    private static volatile boolean hasReportFirstPlayerAttachCostTime = false;
    private static volatile boolean hasReportFirstPlayerCreateCostTime = false;
    private static volatile boolean hasReportFirstVideoInfo = false;
    private static volatile boolean hasShowSplashAd = false;
    private static volatile boolean hasResume = false;
    private static volatile boolean hasSplashJump = false;
    private static volatile boolean hasReportPlayingStep = false;
    private static volatile boolean hasReportLaunchFinishCostTime = false;
    /**
     * Holds two meanings in turn: a wall-clock timestamp stored in onAppCreateEnd, then the
     * elapsed milliseconds once onActivityCreateStart subtracts it from the current time.
     */
    private static long openHomeDuration = 0L;
    /**
     * A gap over 60,000 ms between app create end and activity create start tags the launch as
     * "launch_type_pre".
     */
    private static final long PRE_LAUNCH_DURATION = 60000L;
    /**
     * This 2,000 ms delay postpones both the full launch report and the player error report while
     * first render has not succeeded.
     */
    private static final long DELAY_TIME = 2000L;
    private static final String PARAMS_LAUNCH_BACK_IN_HOME_FEED = "launch_back_in_home_feed";
    private static final String PARAMS_LAUNCH_BACK_ACTIVITY_NAME = "launch_back_activity_name";

    /**
     * True only after a successful first feed (errorCode 0), because failed finishes never set the
     * flag.
     */
    public static boolean hasFirstFeedsSuccess() {
        return hasReportFirstFeedsCostTime;
    }

    public static boolean hasReportPlayingStep() {
        return hasReportPlayingStep;
    }

    /**
     * The feeds-lost diagnosis runs only when the diagnose toggle is on and the feeds player
     * preload toggle is off.
     */
    private static boolean isDiagnoseFeedsFinishLost() {
        ToggleConfigCache toggleConfigCache = ToggleConfigCache.INSTANCE;
        return toggleConfigCache.isToggleOn("toggle_enable_launch_feeds_diagnose") && !toggleConfigCache.isToggleOn("toggle_feeds_player_preload");
    }

    public static void onActivityCreateEnd() {
        LaunchMonitor.getInstance().spanEnd("activity_create");
        // Without privacy authorization, the launch is tagged as a first launch.
        if (!PrivacyVersionHelper.isAuthorized()) {
            LaunchMonitor.getInstance().addTag("launch_type_first");
        }
    }

    public static void onActivityCreateStart() {
        LaunchMonitor.getInstance().spanStart("activity_create");
        LaunchStepReporter.reportLaunchStep(2000);
        // Example: app create ended at T and the activity starts at T + 90,000, so the duration is
        // 90,000 and the launch is tagged "pre". If onAppCreateEnd never ran, the stored value is
        // 0, so the result is the whole epoch time and the launch is also tagged "pre".
        openHomeDuration = System.currentTimeMillis() - openHomeDuration;
        if (openHomeDuration > PRE_LAUNCH_DURATION) {
            LaunchMonitor.getInstance().addTag("launch_type_pre");
        }
    }

    public static void onActivityResume() {
        // Only the first resume in the process reports step 3500.
        if (!hasResume) {
            hasResume = true;
            LaunchStepReporter.reportLaunchStep(3500);
        }
    }

    public static void onAdClose(int closeType) {
        LaunchStepReporter.reportLaunchStep(4100);
        // If an ad was shown, this closes the ad_duration span opened in onAdShow. Otherwise
        // ad_show and ad_init close here directly. Of all closeType values, only 3 adds the click
        // tag.
        if (hasShowSplashAd) {
            LaunchMonitor.getInstance().spanEnd("ad_duration");
            LaunchMonitor.getInstance().addTag("show_splash_ad");
        } else {
            LaunchMonitor.getInstance().spanEnd("ad_show", "ad_init");
            LaunchMonitor.getInstance().addTag("no_splash_ad");
        }
        if (closeType == 3) {
            LaunchMonitor.getInstance().addTag("splash_ad_click");
        }
    }

    public static void onAdInit() {
        // ad_init is nested under ad_show, which onAppAttachBaseStart opened.
        LaunchMonitor.getInstance().spanStartWithParent("ad_init", "ad_show");
        LaunchStepReporter.reportLaunchStep(3000);
    }

    public static void onAdJump() {
        // A splash jump stops onFirstFeedsFinish from starting the feeds-lost diagnosis.
        hasSplashJump = true;
        LaunchStepReporter.reportLaunchStep(4200);
    }

    public static void onAdShow() {
        hasShowSplashAd = true;
        LaunchMonitor.getInstance().spanEnd("ad_show", "ad_init");
        LaunchMonitor.getInstance().spanStart("ad_duration");
        LaunchStepReporter.reportLaunchStep(4000);
    }

    public static void onAppAttachBaseEnd() {
        LaunchMonitor.getInstance().spanEnd("app_attach");
        LaunchStepReporter.reportLaunchStep(1499);
    }

    public static void onAppAttachBaseStart() {
        // Opens the root launch span together with ad_show and video_show. Later callbacks nest
        // child spans under these and close them.
        LaunchMonitor.getInstance().spanStart("app_launch_time_consuming", "app_attach", "ad_show", "video_show");
        LaunchStepReporter.reportLaunchStep(1000);
        if (Config.isDebug()) {
            LaunchMonitor.getInstance().addTag("build_type_debug");
        } else {
            LaunchMonitor.getInstance().addTag("build_type_release");
        }
    }

    public static void onAppBackground() {
        // Reported only if the app goes to background before successful playback, as step -1 with
        // whether the top activity is HomeActivity and its class name, or "UNKNOWN" when there is
        // none.
        if (!hasReportPlayingStep) {
            int inHomeFeed = LifeCycleModule.getTopStackActivity() instanceof HomeActivity ? 1 : 0;
            String outActivityName = LifeCycleModule.getTopStackActivity() != null ? LifeCycleModule.getTopStackActivity().getLocalClassName() : "UNKNOWN";
            QQLiveLog.i(TAG, "appBack in:" + outActivityName + ",isHome=" + inHomeFeed);
            Map<String, Object> pageParams = new HashMap<>(4);
            pageParams.put(PARAMS_LAUNCH_BACK_IN_HOME_FEED, inHomeFeed);
            pageParams.put(PARAMS_LAUNCH_BACK_ACTIVITY_NAME, outActivityName);
            LaunchStepReporter.reportLaunchStep(-1, "", "", pageParams);
        }
    }

    public static void onAppCreateEnd() {
        LaunchStepReporter.reportLaunchStep(1999);
        LaunchMonitor.getInstance().spanEnd("app_create");
        // Stores the timestamp that onActivityCreateStart later turns into a duration.
        openHomeDuration = System.currentTimeMillis();
        reportApplicationLaunch();
    }

    public static void onAppCreateFix() {
        LaunchStepReporter.reportLaunchStep(1600);
    }

    public static void onAppCreateStart() {
        LaunchStepReporter.reportLaunchStep(1500);
        LaunchMonitor.getInstance().spanStart("app_create");
    }

    public static void onAppCreateTask() {
        LaunchStepReporter.reportLaunchStep(1550);
    }

    public static void onFeedsPlayerVisible() {
        // Skipped once first playing has been recorded, so no span is opened that would never
        // close.
        if (!hasReportFirstVideoPlaying) {
            LaunchMonitor.getInstance().spanStartWithParent("feeds_player_ready", "player_page_ready");
        }
    }

    public static void onFeedsResumeAfterAdJump() {
        LaunchStepReporter.reportLaunchStep(4300);
    }

    public static void onFirstFeedsDraw() {
        if (!hasReportFirstFeedsDrawCostTime) {
            hasReportFirstFeedsDrawCostTime = true;
            LaunchMonitor.getInstance().spanEnd("first_feeds_draw");
        }
    }

    public static void onFirstFeedsFinish(int errorCode) {
        // A success sets the flag and ignores later calls. A failure leaves the flag clear, so a
        // retried load can finish again: first_feeds_init is closed and first_feeds_draw reopened
        // each time.
        if (!hasReportFirstFeedsCostTime) {
            LaunchMonitor.getInstance().spanEnd("first_feeds_init");
            LaunchMonitor.getInstance().spanStartWithParent("first_feeds_draw", "player_page_ready");
            if (errorCode == 0) {
                hasReportFirstFeedsCostTime = true;
                LaunchMonitor.getInstance().addTag("first_feeds_success");
                LaunchStepReporter.reportLaunchStep(7000);
                if (isDiagnoseFeedsFinishLost() && !hasSplashJump) {
                    // The diagnosis starts only on Android M and later, and onPlayerFeedsAttach
                    // stops it again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        LaunchLostDiagnose.INSTANCE.startDiagnoseFeedsFinishLost();
                    }
                }
            } else {
                // The failure step carries the recorded first_feeds_init duration and the error
                // code, both as strings.
                String cost = "" + LaunchTimeRecorder.getInstance().getDuration("first_feeds_init");
                LaunchStepReporter.reportLaunchStep(6999, cost, errorCode + "");
                LaunchMonitor.getInstance().addTag("first_feeds_fail");
                // A feed failure cascades into render failure and then into
                // onFirstVideoPlaying(false). That closes the page spans and schedules the full
                // report without marking the playing step.
                onFirstVideoFrameRendered(false);
            }
        }
    }

    public static void onFirstFeedsRetry() {
        if (!hasReportFirstFeedsRetry) {
            hasReportFirstFeedsRetry = true;
            LaunchMonitor.getInstance().addTag("first_feeds_auto_retry");
        }
    }

    public static void onFirstVideoFrameRendered(boolean success) {
        // Only success sets the flag, so a failure still lets a later successful render report
        // step 9900.
        if (!hasReportFirstRenderCostTime) {
            LaunchMonitor.getInstance().spanEnd("first_video_render");
            if (success) {
                hasReportFirstRenderCostTime = true;
                LaunchStepReporter.reportLaunchStep(9900);
                LaunchMonitor.getInstance().addTag("first_render_success");
            } else {
                LaunchMonitor.getInstance().addTag("first_render_fail");
                onFirstVideoPlaying(false);
            }
        }
    }

    public static void onFirstVideoInfoSuccess() {
        if (!hasReportFirstVideoInfo) {
            hasReportFirstVideoInfo = true;
            LaunchStepReporter.reportLaunchStep(9500);
        }
    }

    public static void onFirstVideoPlaying(boolean successStep) {
        // This block runs once whether playback succeeded or failed. It closes the page spans and
        // the root video_show span, and posts the full launch report 2,000 ms later on the handler
        // thread.
        if (!hasReportFirstVideoPlaying) {
            hasReportFirstVideoPlaying = true;
            LaunchMonitor.getInstance().spanEnd("player_page_ready", "feeds_player_ready", "video_show");
            SubmarineThreadManager.getInstance().postHandlerThreadDelayed(
                    () -> LaunchMonitor.getInstance().reportAppFullLaunch(),
                    DELAY_TIME);
        }
        if (successStep && !hasReportPlayingStep) {
            hasReportPlayingStep = true;
            // Back-filling runs before step 10000 so that any missed earlier steps are reported
            // ahead of it.
            remedyAbnormalStep();
            LaunchStepReporter.reportLaunchStep(10000);
            // ResHub loading and H5 idle work are posted through HandlerUtils rather than run
            // inline.
            HandlerUtils.post(() -> {
                ResHubManager.get().onResHubLoadOpportunity(ResHubLoadOpportunity.PLAYING);
                H5InitHelper.onIdleStatus();
            });
        }
        // This call is not guarded by any flag, so it runs on every call, successful or not.
        OfflineVideoDownloadManager.INSTANCE.initResumeInterruptDownloads();
    }

    public static void onHomeContainerViewDrawEnd() {
        if (!hasDispatchDraw) {
            hasDispatchDraw = true;
            LaunchMonitor.getInstance().spanEnd("view_draw");
        }
    }

    public static void onHomeContainerViewDrawStart() {
        LaunchMonitor.getInstance().spanStartWithParent("view_draw", "firstScreenRender");
    }

    public static void onLaunchInit() {
        LaunchStepReporter.reportLaunchStep(1100);
    }

    public static void onLoadFirstPage() {
        if (!hasReportFirstFeedsCostTime) {
            LaunchMonitor.getInstance().spanStartWithParent("first_feeds_init", "player_page_ready");
            LaunchStepReporter.reportLaunchStep(6000);
        }
    }

    public static void onPlayerAttached() {
        if (!hasReportFirstPlayerAttachCostTime) {
            hasReportFirstPlayerAttachCostTime = true;
            LaunchMonitor.getInstance().spanEnd("first_player_attach");
        }
    }

    public static void onPlayerCreated() {
        if (!hasReportFirstPlayerCreateCostTime) {
            hasReportFirstPlayerCreateCostTime = true;
            LaunchMonitor.getInstance().spanEnd("first_player_create");
            LaunchStepReporter.reportLaunchStep(9000);
        }
    }

    public static void onPlayerError(String message) {
        // Once playback has succeeded, errors are ignored. Before first render succeeds, the
        // report waits 2,000 ms; after that it is sent at once.
        if (!hasReportPlayingStep) {
            if (hasReportFirstRenderCostTime) {
                reportPlayerError(message, 0L);
            } else {
                reportPlayerError(message, DELAY_TIME);
            }
        }
    }

    public static void onPlayerFeedsAttach() {
        // Reported only before the first player is created. This also stops the diagnosis started
        // in onFirstFeedsFinish.
        if (!hasReportFirstPlayerCreateCostTime) {
            LaunchStepReporter.reportLaunchStep(7990);
            if (isDiagnoseFeedsFinishLost()) {
                LaunchLostDiagnose.INSTANCE.stopDiagnoseFeedsFinishLost();
            }
        }
    }

    public static void onPlayerFeedsResume() {
        if (!hasReportFirstRenderCostTime) {
            LaunchMonitor.getInstance().spanStartWithParent("player_page_ready", "video_show");
        }
    }

    public static void onPlayerItemExposure() {
        if (!hasReportFirstPlayerCreateCostTime) {
            LaunchStepReporter.reportLaunchStep(7995);
        }
    }

    public static void onPlayerStateChanged(Player.PlayerStatus status) {
        // An error marks both render and playing as failed, and playing marks success. Every other
        // status is ignored.
        if (status == Player.PlayerStatus.STATUS_ERROR) {
            onFirstVideoFrameRendered(false);
            onFirstVideoPlaying(false);
        } else if (status == Player.PlayerStatus.STATUS_PLAYING) {
            onFirstVideoPlaying(true);
        }
    }

    public static void onPrivacy() {
        LaunchStepReporter.reportLaunchStep(5000);
    }

    public static void onRaftInit() {
        LaunchStepReporter.reportLaunchStep(1050);
    }

    public static void onStartLoadAndRender() {
        if (!hasReportFirstRenderCostTime) {
            LaunchMonitor.getInstance().spanStartWithParent("first_video_render", "player_page_ready");
        }
    }

    public static void onStartNewPlayer() {
        if (!hasReportFirstPlayerCreateCostTime) {
            LaunchMonitor.getInstance().spanStartWithParent("first_player_create", "player_page_ready");
            LaunchMonitor.getInstance().spanStartWithParent("first_player_attach", "player_page_ready");
            LaunchStepReporter.reportLaunchStep(8000);
        }
    }

    public static void onWindowFocusChanged() {
        // Runs once: it closes the root launch span and marks the app as shown. Unless the
        // recorded call type equals the TYPE_SELF value compared as a string, it adds the
        // outside-launch tag.
        if (!hasReportLaunchFinishCostTime) {
            hasReportLaunchFinishCostTime = true;
            LaunchMonitor.getInstance().spanEnd("app_launch_time_consuming");
            QualityReport.setAppShownFinished(true);
            String launchFromOutsideTag = "" + CallType.TYPE_SELF.getValue();
            if (!Utils.equals(OutLaunchRecorder.getInstance().getCallType(), launchFromOutsideTag)) {
                LaunchMonitor.getInstance().addTag("app_launch_from_outside");
            }
            ResHubManager.get().onResHubLoadOpportunity(ResHubLoadOpportunity.LAUNCHED);
        }
    }

    // Replays the earlier launch steps so that any missed before playback are still reported.
    private static void remedyAbnormalStep() {
        onWindowFocusChanged();
        onLoadFirstPage();
        onFirstFeedsFinish(0);
        onPlayerFeedsAttach();
        onPlayerItemExposure();
        onStartNewPlayer();
        onPlayerCreated();
        onFirstVideoInfoSuccess();
    }

    private static void reportApplicationLaunch() {
        Map<String, String> eventMap = new ArrayMap<>(1);
        eventMap.put("application_launch", "application_launch_finish");
        QualityReport.reportQualityEvent("business_error_report", eventMap);
    }

    /**
     * The first_video_render duration is read when the runnable runs, after the delay, not when
     * the error is raised.
     */
    private static void reportPlayerError(String message, long delay) {
        SubmarineThreadManager.getInstance().postHandlerThreadDelayed(
                () -> LaunchStepReporter.reportLaunchStep(9999, "" + LaunchTimeRecorder.getInstance().getDuration("first_video_render"), message), delay);
    }

}
