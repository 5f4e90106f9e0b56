package pelmelix.common.gourd.vine;

/**
 * Lets a gourd module hand its JS handler to the SDK's bridge.
 */
public interface IJsHandlerProxy {
    void setJsHandler(IJsHandler handler);
}
