/*
 * When run, wraps itself in an ExecuteTask and posts that to the shared ThreadPoolManager pool
 * with a null name.
 */
package jalmerex.sdk.internal;

import talvarix.internal.ThreadPoolManager;

class DispatchTask implements Runnable {
    final KcCore owner;

    DispatchTask(KcCore core) {
        super();
        owner = core;
    }

    @Override
    public void run() {
        final ExecuteTask task = new ExecuteTask(this);
        ThreadPoolManager.getInstance().post(((Runnable) task), ((String) null));
    }

}
