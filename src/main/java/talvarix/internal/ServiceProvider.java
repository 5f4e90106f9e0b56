/*
 * Supplies a log provider and creates ThreadScheduler instances for callers.
 */
package talvarix.internal;

public interface ServiceProvider {
    Cipher2 getLogProvider();

    ThreadScheduler createThreadScheduler();
}
