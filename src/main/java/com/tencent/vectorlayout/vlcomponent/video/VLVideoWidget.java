/*
 * Widget behind the video element, linking the native player, the Litho component and script.
 * Player state changes arrive through mVideoCallback and are forwarded to the page's event
 * listener as video events for this widget. Script calls such as start, pause or seekTo arrive
 * through the VideoScriptElement APIs and go to this widget's VideoEventsController. The same
 * controller instance is handed to each VLVideo component the widget builds, so script calls and
 * the component share it. One static attribute setter is returned for every video widget.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.List;

class VLVideoWidget extends VLBaseWidget {

    private static final String TAG = "VLVideoWidget";

    /**
     * Returned by onCreateAttrSetter for every video widget instance.
     */
    private final static VLVideoAttributeSetter VIDEO_ATTRIBUTE_SETTER = new VLVideoAttributeSetter();

    /**
     * Each handler forwards one player event for this widget to the page event listener, then logs
     * it; only the logging depends on VLLogger.VL_LOG_LEVEL.
     */
    private final VLVideoView.VideoStateCallback mVideoCallback = new VLVideoView.VideoStateCallback() {

        // The outer widget, passed as the widget argument of every notify call.
        private final IVLWidget mWidget = VLVideoWidget.this;

        @Override
        public void onCompletion(IVLVideoPlayer iVLVideoPlayer) {
            getVLContext().getEventListener().notifyVideoEnded(mWidget);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video ended");
            }
        }

        @Override
        public boolean onError(IVLVideoPlayer iVLVideoPlayer, int what, int extra, int stat, String ext, Object obj) {
            // Only extra and ext reach the listener; what, stat and obj are not forwarded. The
            // handler returns false in every case.
            getVLContext().getEventListener().notifyVideoError(mWidget, extra, ext);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video error");
            }
            return false;
        }

        @Override
        public void onPause() {
            getVLContext().getEventListener().notifyVideoPause(mWidget);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video paused");
            }
        }

        @Override
        public void onPlayPositionChange(IVLVideoPlayer iVLVideoPlayer, long position) {
            // Duration stays 0 when the player is null; otherwise the long duration is cast to int
            // for the listener, which keeps only its low 32 bits.
            long duration = 0;
            if (iVLVideoPlayer != null) {
                duration = iVLVideoPlayer.getDuration();
            }
            getVLContext().getEventListener().notifyVideoTimeUpdate(mWidget, position, (int) duration);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video position changed: " + position);
            }
        }

        @Override
        public void onStart() {
            getVLContext().getEventListener().notifyVideoStart(mWidget);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video started");
            }
        }

        @Override
        public void onStop() {
            getVLContext().getEventListener().notifyVideoStop(mWidget);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video stop");
            }
        }

        @Override
        public boolean onWaiting(IVLVideoPlayer iVLVideoPlayer) {
            // Forwards the waiting event and returns false in every case.
            getVLContext().getEventListener().notifyVideoWaiting(mWidget);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js video waiting");
            }
            return false;
        }

        @Override
        public void onVideoPrepared(IVLVideoPlayer iVLVideoPlayer) {

        }
    };

    public VLVideoWidget(VLBaseNode node, VLContext VLContext, VLForContext VLForContext, String name) {
        super(node, VLContext, VLForContext, name);
        // Created once per widget, so every component this widget builds gets the same controller.
        mVideoController = new VideoEventsController();
    }

    private final VideoEventsController mVideoController;

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return VIDEO_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext c, IVLCssAttrs cssRule, List<Component.Builder<?>> children) {
        // Builds a fresh VLVideo builder on each call but wires the same controller and callback
        // instances, so script calls and player events stay tied to this widget across rebuilds;
        // cssRule and children are not used.
        VLVideo.Builder builder = VLVideo.create(c)
                .widget(this);
        builder.eventsController(mVideoController);
        builder.videoStateCallback(mVideoCallback);
        // Drives the visibility handlers in VLVideoSpec, which are attached only when this
        // callback is non-null.
        builder.eventCallback(getLithoEventCallback());
        return builder;
    }

    @Override
    public BaseScriptElement onCreateScriptElement(VLContext VLContext) {
        // An inner-class instance, so its APIs reach this widget's controller.
        return new VideoScriptElement(VLContext);
    }

    public class VideoScriptElement extends BaseScriptElement {

        public VideoScriptElement(VLContext context) {
            super(context);
        }

        @Override
        public void onScriptApiRegister() {
            // Registers the base widget APIs first, then the video ones; each name maps to one
            // controller call.
            super.onScriptApiRegister();
            registerScriptApi("isPlaying", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    // The query APIs return false or 0 while the controller has no view set.
                    return mVideoController.isPlaying();
                }
            });
            registerScriptApi("getCurrentTime", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    return mVideoController.getCurrentTime();
                }
            });
            registerScriptApi("getDuration", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    return mVideoController.getDuration();
                }
            });
            registerScriptApi("seekTo", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    // Only the first argument is read; Utils.optInt turns it into an int time
                    // before the script value is released.
                    Object time = argValues.get(0);
                    mVideoController.toggleProgressChange(Utils.optInt(time));
                    // Safe to release here because the controller receives only the int.
                    EasyScript.release(time);
                    return null;
                }
            });
            registerScriptApi("start", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    // start is posted to the main thread, unlike the other commands, which run on
                    // the calling thread; the script call returns null without waiting for it.
                    VLThreadManager.getInstance().runInMain(new Runnable() {
                        @Override
                        public void run() {
                            mVideoController.togglePlay();
                        }
                    });
                    return null;
                }
            });
            registerScriptApi("resume", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    // The script name resume maps to the controller's replay toggle.
                    mVideoController.toggleReplay();
                    return null;
                }
            });
            registerScriptApi("pause", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    mVideoController.togglePause();
                    return null;
                }
            });
            registerScriptApi("stop", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisValue, ScriptValue argValues) {
                    mVideoController.toggleStop();
                    return null;
                }
            });
        }
    }


}
