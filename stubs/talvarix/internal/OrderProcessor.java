package talvarix.internal;

/**
 * Plain stand-in for the carrier's order-check service (its server and wire protocol are not in
 * the tree): no check reaches a server, so every request answers -10004, the SDK's code for a
 * check that could not be made; the callers' fallbacks run.
 */
public final class OrderProcessor {
    public OrderCheckResult2 process(SimOrderManager.OrderRequest request) {
        return new OrderCheckResult2(-10004);
    }
}
