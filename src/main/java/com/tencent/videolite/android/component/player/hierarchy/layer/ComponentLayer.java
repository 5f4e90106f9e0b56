/*
 * Defines the base for components that sit under a LayerHost and bind to views by id rather than
 * owning a layout. A component is created with its view ids, then attachTo hands it the host and
 * calls initViews so the subclass can look those ids up; the visibility methods only update flags
 * for subclasses to read. It also gives access to the player's context, activity, info, current
 * video and event bus, and builds the common report parameters from the current video's extras.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tencent.videolite.android.business.framework.impression.ReportParamParser;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.meta.VideoExtras;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

@SuppressWarnings("All")
public abstract class ComponentLayer implements LayerCallbacks {
    private static final String TAG = "PlayerTrace_" + ComponentLayer.class.getSimpleName();

    protected PlayerContext playerContext;

    protected LayerHost parentLayer;

    /**
     * volatile so that a release on one thread is seen by isReleased on another.
     */
    private volatile boolean released;
    protected boolean visible;
    protected boolean focused;

    private boolean attached;

    private final int[] viewIds;

    public ComponentLayer(PlayerContext playerContext, int... viewIds) {
        this.playerContext = playerContext;
        attached = false;
        // Components start focused; ViewLayer.setVisible passes its value down to change this.
        focused = true;
        this.viewIds = viewIds;
    }

    public void attachTo(LayerHost parent) {
        // parentLayer is set before initViews runs, so the subclass can already use it while
        // binding views.
        this.parentLayer = parent;
        initViews(parent, viewIds);
        attached = true;
    }

    public abstract void initViews(LayerHost host, int... viewIds);

    protected final Context getContext() {
        return playerContext.getContext();
    }

    protected final Activity getActivity() {
        return playerContext.getActivity();
    }

    protected PlayerInfo getMessenger() {
        return playerContext.getPlayerInfo();
    }

    protected VideoInfo getPlayerConfig() {
        return playerContext.getCurrentVideo();
    }

    protected EventBus getEventBus() {
        return playerContext.getEventBus();
    }


    /**
     * 隐藏
     */
    @Override
    public void hide() {
        visible = false;
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        visible = true;
    }

    /**
     * 获取是否可见
     */
    @Override
    public boolean isActive() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.focused = visible;
    }

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }


    /**
     * 获取上报公共参数
     */
    public Map<String, String> getReportParams() {
        // Returns null, not an empty map, when there is no context, current video, extras or
        // params map.
        if (playerContext == null || playerContext.getCurrentVideo() == null || playerContext.getCurrentVideo().getExtras() == null) {
            return null;
        }
        VideoExtras videoExtras = playerContext.getCurrentVideo().getExtras();
        if (videoExtras.getParams() == null) {
            return null;
        }

        ArrayMap<String, String> reportParams = new ArrayMap<>();

        String outReportKey = videoExtras.getParams().get("reportKey");
        // A non-empty reportKey from the video params wins; otherwise the subclass's getReportKey
        // is used, which defaults to an empty string.
        if (!TextUtils.isEmpty(outReportKey))
            reportParams.put("reportKey", outReportKey);
        else {
            reportParams.put("reportKey", getReportKey());
        }

        String outReportParams = videoExtras.getParams().get("reportParams");
        if (!TextUtils.isEmpty(outReportParams)) {
            // Merged after reportKey is set, so a reportKey inside the parsed parameters replaces
            // it.
            reportParams.putAll(ReportParamParser.parseReportParams(outReportParams));
        }

        return reportParams;
    }

    public String getReportKey() {
        return "";
    }
}
