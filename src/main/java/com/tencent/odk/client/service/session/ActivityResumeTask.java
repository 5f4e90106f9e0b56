/*
 * Runnable that carries a page name and timestamp to SessionManager's activity-resume handler, so
 * the resume work runs on the manager's task executor rather than in the lifecycle callback.
 */
package com.tencent.odk.client.service.session;

final class ActivityResumeTask implements Runnable
{
    public final SessionManager owner;
    public final String pageName;
    public final long timestamp;

    public ActivityResumeTask(SessionManager paramSessionManager, String paramString, long paramLong)
    {
        this.owner = paramSessionManager;
        this.pageName = paramString;
        this.timestamp = paramLong;
    }

    public void run()
    {
        SessionManager.invokeActivityResume(this.owner, this.pageName, this.timestamp);
    }
}
