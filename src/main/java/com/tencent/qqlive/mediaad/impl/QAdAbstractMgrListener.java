/*
 * Relays ad-manager events to the player-side listener held in mQAdMgrListener, and also serves as
 * the frame-ad listener. Each forwarding method reaches the player in one of three ways. Some go
 * through doCallbackToPlayer, which either runs them at once or posts them to the media message
 * thread, depending on a config switch. Some are always posted to that thread, and the rest call
 * the listener directly on the caller's thread. When no listener is set, events are dropped, and
 * methods that return a value fall back to a default.
 */
package com.tencent.qqlive.mediaad.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdMediaMessageThread;

import java.util.List;

public class QAdAbstractMgrListener implements IQAdMgrListener, IQAdFrameAd.IFrameAdListener {

    private static final String TAG = "[QAd]QAdAbstractMgrListener";

    /**
     * Player listener that every forwarding method reads; volatile so a value set on one thread is
     * seen by the caller thread and the media message thread. It may be null; each method reads it
     * once into a local and checks that copy, so a concurrent reset to null between check and call
     * cannot cause a NullPointerException.
     */
    public volatile IQAdMgrListener mQAdMgrListener;

    /**
     * 执行调用IQAdMgrListener回调的Runnable：
     * 开启子线程处理数据时直接在当前线程执行，否则投递到媒体消息线程执行。
     *
     * @param runnable 代表的是调用IQAdMgrListener回调的逻辑
     */
    public void doCallbackToPlayer(@NonNull Runnable runnable) {
        // The switch is read on every call, so changing the config affects the next callback
        // without recreating this object.
        boolean enableHandleDataInSubThread = QAdInsideConfigHelper.enableHandleDataInSubThread();
        if (enableHandleDataInSubThread) {
            // Inline path: the listener has been called before doCallbackToPlayer returns, on
            // whatever thread raised the event.
            runnable.run();
        } else {
            // Posted path: this returns immediately, and the Runnable reads mQAdMgrListener only
            // when it runs, so a listener cleared in between drops the event.
            QAdMediaMessageThread.getInstance().post(runnable);
        }
    }

    @Override
    public void onAdCallPlayerOpen(final int adType, final QAdExtraInfo adExtraInfo) {
        // Logged before dispatch, so the line appears even when no listener is set or the callback
        // is only queued.
        QAdLog.i(TAG, "call-ad onAdCallPlayerOpen");
        doCallbackToPlayer(
                () -> {
                    // Read inside the Runnable rather than at post time, so the listener current
                    // at execution is the one called.
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdCallPlayerOpen(adType, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdCompletion(final int adType, final long playTime) {
        // Always posted to the media message thread, whatever the sub-thread config says, unlike
        // the doCallbackToPlayer callbacks.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onAdCompletion(adType, playTime);
                }
            }
        });
    }

    @Override
    public void onAdCompletion(int adType) {

    }

    @Override
    public void onAdDownloaded(final int adType) {
        // Goes through doCallbackToPlayer, so it runs inline or is posted according to the config
        // switch.
        doCallbackToPlayer(
                new Runnable() {
                    @Override
                    public void run() {
                        IQAdMgrListener listener = mQAdMgrListener;
                        if (listener != null) {
                            listener.onAdDownloaded(adType);
                        }
                    }
                });
    }

    @Override
    public void onAdError(final int adType, final int errorGroup, final int errorType, final QAdErrorInfo qAdErrorInfo) {
        // Load errors follow the config-dependent path; errorGroup, errorType and qAdErrorInfo are
        // captured as finals and passed on unchanged.
        doCallbackToPlayer(
                new Runnable() {
                    @Override
                    public void run() {
                        IQAdMgrListener listener = mQAdMgrListener;
                        if (listener != null) {
                            listener.onAdError(adType, errorGroup, errorType, qAdErrorInfo);
                        }
                    }
                });
    }

    @Override
    public void onAdLoadFinish(final int adType, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdLoadFinish");
        // The extra info object is captured by reference, so on the posted path the listener sees
        // its state at run time, not at post time.
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdLoadFinish(adType, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdOpen(final int adType, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdOpen");
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdOpen(adType, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdPause(final int adType, final long playTime) {
        // Pause, like the other play-state callbacks with a playTime, is always posted and never
        // run inline.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onAdPause(adType, playTime);
                }
            }
        });
    }


    @Override
    public void onAdPlayError(final int adType, final int errorGroup, final int errorType, final QAdErrorInfo qAdErrorInfo) {
        // Playback errors use the same config-dependent path as request errors in onAdError.
        doCallbackToPlayer(
                new Runnable() {
                    @Override
                    public void run() {
                        IQAdMgrListener listener = mQAdMgrListener;
                        if (listener != null) {
                            listener.onAdPlayError(adType, errorGroup, errorType, qAdErrorInfo);
                        }
                    }
                });
    }


    @Override
    public void onAdPlaying(final int adType, final long playTime) {
        // Each call posts a separate Runnable holding its own adType and playTime, so no update
        // overwrites another while queued.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onAdPlaying(adType, playTime);
                }
            }
        });
    }


    @Override
    public void onAdPrepared(final int adType, final long playTime, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdPrepared");
        // playTime and adExtraInfo are captured at this call and delivered unchanged, whether the
        // callback runs inline or later.
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdPrepared(adType, playTime, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdProgressUpdate(final int adType, final long totalTime, final long playTime) {
        // Frequent progress ticks are always queued to the media message thread with the totalTime
        // and playTime of each tick.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onAdProgressUpdate(adType, totalTime, playTime);
                }
            }
        });
    }


    @Override
    public void onAdReceived(final int adType, final long playTime, final List<QAdVideoItem> adVideoItemList, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdReceived");
        // The same List object is handed to the listener with no copy made here, so on the posted
        // path any change to it before the Runnable runs is visible to the player.
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdReceived(adType, playTime, adVideoItemList, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdRequestBegin(final int adType, final String cGIParam, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdRequestBegin");
        // cGIParam is forwarded as given, including null.
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdRequestBegin(adType, cGIParam, adExtraInfo);
                    }
                });
    }


    @Override
    public void onAdSendCgiRequest(final int adType, final QAdExtraInfo adExtraInfo) {
        QAdLog.i(TAG, "call-ad onAdSendCgiRequest");
        // Follows the same log-then-dispatch pattern as the other request-stage callbacks.
        doCallbackToPlayer(
                () -> {
                    IQAdMgrListener listener = mQAdMgrListener;
                    if (listener != null) {
                        listener.onAdSendCgiRequest(adType, adExtraInfo);
                    }
                });
    }


    @Override
    public boolean onCloseFrameAd(int adType) {
        // Returns false without consulting mQAdMgrListener, so this event is not forwarded to the
        // player.
        return false;
    }

    @Override
    public void onClickSkip(final int adType, final long playTime, final boolean isAutoSkip, final boolean isPlaying, final int skipTimes) {
        // Called synchronously on the caller's thread rather than posted, so the listener has
        // handled the skip before this method returns.
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            listener.onClickSkip(adType, playTime, isAutoSkip, isPlaying, skipTimes);
        }
    }


    @Override
    public Object onCustomCommand(final int adType, final String key, final Object value) {
        // Must run synchronously because the listener's return value is passed straight back to
        // the caller.
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            return listener.onCustomCommand(adType, key, value);
        } else {
            // With no listener the result is null, the same as a listener that returns null, so
            // callers cannot tell the two apart.
            return null;
        }
    }

    @Override
    public void onDetailInfo(final int adType, final Object adCallBack) {
        // adCallBack is passed through as an untyped Object; this class neither inspects nor casts
        // it.
        doCallbackToPlayer(
                new Runnable() {
                    @Override
                    public void run() {
                        IQAdMgrListener listener = mQAdMgrListener;
                        if (listener != null) {
                            listener.onDetailInfo(adType, adCallBack);
                        }
                    }
                });
    }

    @Override
    public void onExitFullScreenClick(final int adType) {
        // Always posted, so the exit-full-screen click reaches the player asynchronously even when
        // the sub-thread config is on.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onExitFullScreenClick(adType);
                }
            }
        });
    }


    @Override
    public void onFinishAd(final int adType) {
        // Direct call on the caller's thread, so the finish notice is not ordered behind anything
        // queued on the media message thread.
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            listener.onFinishAd(adType);
        }
    }

    @Override
    public void onFullScreenClick(final int adType) {
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onFullScreenClick(adType);
                }
            }
        });
    }


    @Override
    public void onGetFrameAdError(int adType, int errorCode, String errMsg) {

    }


    @Override
    public long onGetPlayerPosition() {
        // Synchronous query: the position comes straight from the listener.
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            return listener.onGetPlayerPosition();
        }
        // Falls back to 0 when no listener is set, so callers always get a number.
        return 0;
    }


    @Override
    public long onGetPlayerPosition(int adType) {
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            return listener.onGetPlayerPosition();
        }
        // Same fallback of 0 as the no-argument overload when no listener is set.
        return 0;
    }


    @Override
    public void onInteractAdPlaying(int adType, boolean isPlay) {
    }

    @Override
    public void onLandingViewClosed(final int adType) {
        // Landing-view close is always posted to the media message thread.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onLandingViewClosed(adType);
                }
            }
        });
    }


    @Override
    public void onLandingViewWillPresent(final int adType) {
        // Posted like onLandingViewClosed, so the two reach the player on the same thread.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onLandingViewWillPresent(adType);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDown(final int adType, final long playTime, final long progress) {
        // Each countdown tick is posted with its own playTime and progress values.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onMidAdCountDown(adType, playTime, progress);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDownCompletion(final int adType) {
        // Countdown completion is posted to the media message thread, the same thread used for the
        // ticks.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onMidAdCountDownCompletion(adType);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDownStart(final int adType, final long playTime, final long progress) {
        // The start event carries the same playTime and progress pair as the later ticks and is
        // also posted.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onMidAdCountDownStart(adType, playTime, progress);
                }
            }
        });
    }

    @Override
    public void onPauseAdApplied(final int adType) {
        // Pause-ad applied is always posted rather than routed through doCallbackToPlayer.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onPauseAdApplied(adType);
                }
            }
        });
    }

    @Override
    public void onReceivedFrameAd(final int adType, Object frameAdItemObj) {

    }

    @Override
    public void onResumeAdApplied(final int adType) {
        // Posted to the media message thread, the same thread as onPauseAdApplied.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onResumeAdApplied(adType);
                }
            }
        });
    }


    @Override
    public void onReturnClick(final int adType, final long totalTime) {
        // totalTime is captured at call time and forwarded when the Runnable runs.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onReturnClick(adType, totalTime);
                }
            }
        });
    }


    @Override
    public void onSwitchScrollAd(final int adType, final Object oldItem, final Object newItem) {
        // Both the old and new scroll items are forwarded by reference, with no null check on
        // either.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onSwitchScrollAd(adType, oldItem, newItem);
                }
            }
        });
    }

    @Override
    public void onWarnerTipClick(final int adType) {
        // Warner-tip clicks are always posted, like the other click callbacks except onClickSkip,
        // which is called directly.
        QAdMediaMessageThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener listener = mQAdMgrListener;
                if (listener != null) {
                    listener.onWarnerTipClick(adType);
                }
            }
        });
    }
}
