package com.tencent.odk.client.service.session;

/**
 * Reports the app as paused unless it has been resumed since this task was scheduled.
 */
final class AppPauseCheckTask implements Runnable
{
    public final SessionManager owner;
    private long scheduledTime;

    public AppPauseCheckTask(SessionManager paramSessionManager, long paramLong)
    {
        this.owner = paramSessionManager;
        this.scheduledTime = paramLong;
    }

    public void run()
    {
        // A resume within the delay cancels the report.
        if (SessionManager.getResumedState(this.owner).get()) {
            return;
        }
        // The pause is reported only when no session check is pending, so repeated pauses without
        // a resume report once. It uses the original pause time, not the time this task runs.
        if (SessionManager.getPendingSessionCheck(this.owner).compareAndSet(false, true))
            SessionManager.invokeAppPaused(this.owner, this.scheduledTime);
    }
}
