/*
 * Calls KcCore.ensureInit first and only then registers the monitor's broadcast receivers, so
 * registration always follows initialization.
 */
package jalmerex.sdk.internal;

class InitTask implements Runnable {
        final NetworkStateMonitor owner;

        InitTask(NetworkStateMonitor monitor) {
            super();
            owner = monitor;
        }

        @Override
        public void run() {
            KcCore.ensureInit();
            owner.registerReceivers();
        }

}
