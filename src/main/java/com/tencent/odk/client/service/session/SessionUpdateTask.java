/*
 * Runnable that runs SessionManager's session check for a captured timestamp on the task executor,
 * which starts or updates a session.
 */
package com.tencent.odk.client.service.session;

final class SessionUpdateTask implements Runnable
{
    public final SessionManager owner;
    public final long timestamp;

    public SessionUpdateTask(SessionManager paramSessionManager, long paramLong)
    {
        this.owner = paramSessionManager;
        this.timestamp = paramLong;
    }

    public void run() {
        SessionManager.invokeSessionCheck(this.owner, this.timestamp);
    }
}
