package talvarix.internal;

/**
 * Answers the dual-SIM adapter queries, addressed by the CODE_ numbers of SimInterfaceImpl.
 */
public interface DataAdapterService {
    Object invoke(int code);

    Object invoke(int code, Object param);

    /** Called when the network becomes available again (OrderEventPublisher). */
    void refresh();
}
