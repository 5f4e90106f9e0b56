/*
 * Supplies a new ThreadManager as the scheduler and a new ComponentB as the log provider on each
 * call.
 */
package talvarix.internal;

public final class ModuleFactory implements ServiceProvider {
    @Override
    public final ThreadScheduler createThreadScheduler() {
        return new ThreadManager();
    }

    @Override
    public final Cipher2 getLogProvider() {
        return new ComponentB();
    }
}
