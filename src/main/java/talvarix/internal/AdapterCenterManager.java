/*
 * Gives the process one IAdapterCenter whose getAdapterResult calls go to a swappable delegate.
 * The delegate is a HostAdapter until setRoachImpl replaces it.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.IAdapterCenter;

public class AdapterCenterManager implements IAdapterCenter {
    public static volatile AdapterCenterManager instance;
    public IAdapterCenter adapterCenter = new HostAdapter();
    public boolean customImpl;

    public static AdapterCenterManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked recheck stops racing threads from each creating one.
        if (instance == null) {
            synchronized (AdapterCenterManager.class) {
                if (instance == null) {
                    instance = new AdapterCenterManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Object getAdapterResult(int actionId, Object... params) {
        return this.adapterCenter.getAdapterResult(actionId, params);
    }

    @Override
    public void setRoachImpl(IAdapterCenter caller) {
        this.customImpl = true;
        this.adapterCenter = caller;
    }
}
