/*
 * Closes the current session segment when the app goes to the background. It records the pause
 * time as the manager's last session end and adds the seconds elapsed since the session's last
 * update to its total. It then marks the session with type 2 and report state 3, and stores a
 * SessionEvent through StatService.
 */
package com.tencent.odk.client.service.session;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.service.event.SessionEvent;
import com.tencent.odk.client.utils.Logger;

final class AppPauseTask implements Runnable
{
    public final SessionManager owner;
    public final long timestamp;

    public AppPauseTask(SessionManager paramSessionManager, long paramLong)
    {
        this.owner = paramSessionManager;
        this.timestamp = paramLong;
    }

    public void run()
    {
        try
        {
            // lastSessionEnd is set first, so a later session check measures the timeout from this
            // pause even if the steps below throw.
            SessionManager.setLastSessionEnd(this.owner, this.timestamp);

            // Whole seconds, truncated: for example, 65,900 ms since the last update gives 65,
            // which added to a total of 120 makes 185.
            long duration = (this.timestamp - SessionManager.getSession(this.owner).getLastUpdateTime()) / 1000L;
            SessionManager.getSession(this.owner).setTotalDuration((int)(duration + SessionManager.getSession(this.owner).getTotalDuration()));
            SessionManager.getSession(this.owner).setLastDuration((int)duration);
            SessionManager.getSession(this.owner).setEndTime(this.timestamp);
            SessionManager.getSession(this.owner).setPauseTime(this.timestamp);
            SessionManager.getSession(this.owner).setSessionType(2);
            SessionManager.getSession(this.owner).setReportState(3);

            SessionEvent sessionEvent = new SessionEvent(SessionManager.getContext(this.owner), SessionManager.getSession(this.owner).getSessionId(), SessionManager.getSession(this.owner));
            String eventId = sessionEvent.getKey();
            // The event goes through storeEvent, whereas session start and update use
            // trackValueEvent.
            StatService.getInstance(SessionManager.getContext(this.owner)).storeEvent(sessionEvent.getContent(), eventId);
        }
        catch (Exception e) {
            Logger.exception("handleAppPaused", e);
            ErrorReporter.getInstance(SessionManager.getContext(this.owner)).report(e, 8001, "handleAppPaused error : " + e.toString());
        }
    }
}
