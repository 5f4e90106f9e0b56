package talvarix.internal;

/**
 * The DataAdapterService of the SDK: answers the dual-SIM adapter queries (the CODE_ numbers of
 * SimInterfaceImpl) through the device adapter of AdapterCenterManager.
 */
public final class UploadService implements DataAdapterService {

    @Override
    public Object invoke(int code) {
        return AdapterCenterManager.getInstance().getAdapterResult(code);
    }

    @Override
    public Object invoke(int code, Object param) {
        return AdapterCenterManager.getInstance().getAdapterResult(code, param);
    }

    /** The network is back: the adapter is fetched again where it needs it. */
    @Override
    public void refresh() {
        AdapterCenterManager.getInstance().getAdapterResult(SimInterfaceImpl.CODE_reFetchAdapterIfNeed);
    }
}
