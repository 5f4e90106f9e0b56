/*
 * Read-only view of one player session offered to other components. It exposes the current ids,
 * title, extras and state flags, together with an event bus, action lookup and event reporting.
 */
package com.tencent.videolite.android.component.player.provider;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface PlayerInfoProvider {

    String getVid();

    String getCid();

    Map<String, String> getExtras();

    Action getAction(final int action, final VideoInfo info);

    EventBus getEventBus();

    void reportEvent(int eventReportKey, int eventKey, Map<String, String> eventInfo);

    String getTitle();

    boolean isPlaying();

    boolean isFullScreen();

    boolean isPreload();
    String getPlayerId();
}
