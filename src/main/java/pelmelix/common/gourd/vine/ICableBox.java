package pelmelix.common.gourd.vine;

/**
 * Named data "cables" that a gourd module offers the SDK (e.g. "device_info"): a cable answers a
 * value for a key, given an argument.
 */
public interface ICableBox {
    ICable getCable(String name);

    interface ICable {
        Object charging(String key, Object arg);
    }
}
