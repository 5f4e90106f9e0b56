/*
 * Sends an attribution request when an activity is created while the TE_TRACK_SWITCH flag is on,
 * and turns the reply into a stored track URL and possibly a link to open. init registers an
 * activity callback, and each created activity passes its intent and the stored first-run flag to
 * trackFirstRun. trackFirstRun pulls trackParamsInSchema out of the launch URL, then briefly adds
 * a 1x1 GLSurfaceView to the top activity to read the GPU renderer string. Once the GL thread
 * reports that string, the view is removed on the UI thread and sendTrack calls AppTrack.track.
 * The reply's fields go to TrackStore, and linkSchema is opened now or kept as pending, depending
 * on user authorization.
 */
package com.tencent.videolite.android.apptrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.track.AppTrack;
import com.tencent.track.util.AppContext;
import com.tencent.track.util.JsonUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.RouteTarget;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTrackHelper {

    /**
     * While the switch is off, no callback is registered, so activity creation never reaches
     * trackFirstRun.
     */
    public static void init(Application application) {
        if (!ConfigFlags.TE_TRACK_SWITCH.isEnabled()) {
            return;
        }
        AppContext.Companion.init(application, false);
        ActivityLifecycleManager.getInstance().addCallback(activityListener);
    }

    /**
     * Runs for every created activity. The flag is read before the call and cleared after it, so
     * only the first activity created while the stored value is true reports a first run. Later
     * activities report only when their intent carries track params.
     */
    private static ActivityLifecycleManager.ActivityCallback activityListener = new ActivityLifecycleManager.ActivityCallback() {
        @Override
        public void onActivityCreated(Activity activity) {
            Boolean isFirstRun = ConfigKeys.appFirstRunAfterInstallForTetrack.get();
            trackFirstRun(activity.getIntent(), isFirstRun);
            ConfigKeys.appFirstRunAfterInstallForTetrack.setValue(false);
        }
    };

    /**
     * Returns true once the renderer probe is scheduled, not when the request is sent, because the
     * request goes out later and asynchronously. Returns false when the switch is off, when there
     * are no params and this is not a first run, or when no activity is on top.
     */
    public static boolean trackFirstRun(Intent intent, boolean isFirstRunAfterInstall) {
        if (!ConfigFlags.TE_TRACK_SWITCH.isEnabled()) {
            return false;
        }
        String trackParams = extractTrackParams(intent);
        // Example: a plain relaunch with no trackParamsInSchema and isFirstRunAfterInstall false
        // stops here, while a first run with no params goes on and sends an empty trackParams.
        if (AndroidUtils.isEmpty(trackParams) && !isFirstRunAfterInstall) {
            return false;
        }

        LogUtil.debug("AppTrackHelper", "isFirstRunAfterInstall=" + isFirstRunAfterInstall);

        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Posted to the UI thread's queue so the view is added outside whatever the UI thread is
        // doing now.
        content.post(new Runnable() {
            @Override
            public void run() {
                GLSurfaceView glSurfaceView = new GLSurfaceView(content.getContext());
                // The renderer draws nothing; the GLSurfaceView exists only so a GL context is
                // created and its renderer string can be read.
                glSurfaceView.setRenderer(new NoopRenderer() {
                    @Override
                    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                        // onSurfaceCreated runs on the GL thread, so the string is captured here
                        // and the view work is posted back to the UI thread, where views may be
                        // changed.
                        final String glRenderer = gl.glGetString(GL10.GL_RENDERER);
                        content.post(new Runnable() {
                            @Override
                            public void run() {
                                // Removing the view tears down the probe surface once its single
                                // reading is taken.
                                content.removeView(glSurfaceView);
                                sendTrack(glRenderer, trackParams, isFirstRunAfterInstall);
                            }
                        });
                    }
                });
                // A 1x1 size is enough for the surface to be created, and attaching the view is
                // what leads to onSurfaceCreated.
                content.addView(glSurfaceView, new ViewGroup.LayoutParams(1, 1));
            }
        });
        return true;
    }

    /**
     * Returns "" rather than null for a missing extra and data URI, an unparsable route or an
     * absent trackParamsInSchema, so callers only test for empty.
     */
    private static String extractTrackParams(Intent intent) {
        // originalUrl from the extras takes priority over the intent's data URI. Example: with
        // both set, originalUrl is parsed; with only data set, the data URI is parsed.
        String actionUrl = intent.getExtras() == null ? null : (String) intent.getExtras().get("originalUrl");
        LogUtil.debug("AppTrackHelper", "actionUrl=" + actionUrl);

        if (AndroidUtils.isEmpty(actionUrl) && AndroidUtils.isEmpty(intent.getDataString())) {
            return "";
        }
        String schema = actionUrl;
        if (TextUtils.isEmpty(actionUrl)) {
            schema = intent.getDataString();
        }
        if (AndroidUtils.isEmpty(schema)) {
            return "";
        }

        // A URL that RouteUtils cannot turn into a route gives an empty result.
        RouteTarget routeTarget = RouteUtils.parseUri(schema);
        if (routeTarget == null) {
            return "";
        }
        Map<String, String> actionParams = RouteUtils.getParams(routeTarget.uri);
        if (AndroidUtils.isEmpty(actionParams)) {
            return "";
        }
        String trackParamsInScheme = actionParams.get("trackParamsInSchema");
        LogUtil.debug("AppTrackHelper", "paramsInScheme=" + trackParamsInScheme);

        return trackParamsInScheme == null ? "" : trackParamsInScheme;
    }

    /**
     * Exceptions thrown synchronously by AppTrack.track are only logged. JSON and encoding errors
     * inside the reply callback are printed and swallowed, so a bad reply never reaches the
     * caller.
     */
    private static void sendTrack(final String glRenderer, final String trackParams, final boolean isFirstRunAfterInstall) {
        try {
            AppTrack.Companion.track("YOUR_APP_ID", isFirstRunAfterInstall, glRenderer, trackParams, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String data) {
                    // The callback receives the raw reply text and returns null to satisfy its
                    // Unit return type.
                    JSONObject object = JsonUtils.Companion.parseJson(data);
                    try {
                        int code = object.getInt("code");
                        // A non-zero code leaves TrackStore unchanged.
                        if (code != 0) { // 请求失败
                            return null;
                        }
                        data = object.getString("data");
                        // Builds a query string in which only values are URL-encoded, not keys.
                        // Example: data {"inviteOpen":"1","newApp":"","transferData":"{\"a\":\"x
                        // y\"}"} appends "&inviteOpen=1&a=x+y" after the appid pair. A missing
                        // inviteOpen, newApp or transferData key throws JSONException, so nothing
                        // is stored.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("appid=YOUR_APP_ID");
                        JSONObject dataObject = JsonUtils.Companion.parseJson(data);

                        String inviteOpen = dataObject.getString("inviteOpen");
                        if (!AndroidUtils.isEmpty(inviteOpen)) {
                            stringBuilder.append("&inviteOpen=").append(inviteOpen);
                        }

                        String newApp = dataObject.getString("newApp");
                        if (!AndroidUtils.isEmpty(newApp)) {
                            stringBuilder.append("&newApp=").append(newApp);
                        }
                        String transferData = dataObject.getString("transferData");
                        // transferData is itself a JSON string nested inside data, so it is parsed
                        // a second time.
                        JSONObject transferDataJsonObj = JsonUtils.Companion.parseJson(transferData);

                        Iterator keysIter = transferDataJsonObj.keys();

                        while (keysIter.hasNext()) {
                            String key = (String) keysIter.next();
                            stringBuilder.append("&").append(key).append("=")
                                    .append(URLEncoder.encode(transferDataJsonObj.getString(key), "UTF-8"));
                        }

                        // Overwrites any track URL stored by an earlier reply.
                        TrackStore.setTrackUrl(stringBuilder.toString());

                        LogUtil.debug("AppTrackHelper", "startTrack invoke" + object.toString());

                        // 仅在本次启动未携带追踪参数时打开linkSchema
                        String linkSchema = transferDataJsonObj.getString("linkSchema");
                        // The track URL is already stored at this point, so a reply without
                        // linkSchema still records it. The getString throw only skips opening the
                        // link. linkSchema also appears in the URL as one of the encoded pairs.
                        if (!TextUtils.isEmpty(linkSchema) && TextUtils.isEmpty(trackParams)) {
                            startTrack(linkSchema);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtil.debug("AppTrackHelper", "Exception Happen When TeTrack.Companion.startTrack");
        }
    }

    /**
     * Opens the link right away only when the user has authorized. Otherwise the link is kept in
     * TrackStore for other code to open later. When no activity is on top, the application context
     * is used to open it.
     */
    private static void startTrack(String linkScheme) {
        if (isUserAuthorized()) {
            Context context = LifecycleManager.getTopActivity();
            ActionUtils.open(context == null ? AppGlobals.getAppContext() : context, linkScheme);
        } else {
            TrackStore.setPendingSchema(linkScheme);
        }
    }

    private static boolean isUserAuthorized() {
        return ConfigKeys.userAuthorization.get();
    }

    /**
     * An empty renderer, subclassed only to observe onSurfaceCreated.
     */
    private static class NoopRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl) {

        }
    }

}
