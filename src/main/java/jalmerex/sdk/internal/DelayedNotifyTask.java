/*
 * Waits 300 ms, ignoring any interruption, then passes the last stored card state, if there is
 * one, to its monitor's notifyResult.
 */
package jalmerex.sdk.internal;

class DelayedNotifyTask implements Runnable {
        final NetworkStateMonitor owner;

        DelayedNotifyTask(NetworkStateMonitor monitor) {
            super();
            owner = monitor;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(300L);
            } catch (Throwable e) {

            }
            CardState state = StateStore.getInstance().getLastState();
            if (state != null) {
                owner.notifyResult(state);
            }

        }

}
