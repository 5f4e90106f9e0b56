package pelmelix.common.gourd.vine;

/**
 * Where the host plugs in its risk SDK and reports that its ids changed.
 */
public interface ITuringSdkProxy {
    void notifyData();

    void setImpl(ITuringSdk sdk);
}
