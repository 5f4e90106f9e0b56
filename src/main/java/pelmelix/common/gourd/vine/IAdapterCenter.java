package pelmelix.common.gourd.vine;

/**
 * The device adapter the SDK asks for phone facts by request code (e.g. the default SIM's IMSI,
 * the telephony service); a host may install its own implementation in place of the built-in one.
 */
public interface IAdapterCenter {
    Object getAdapterResult(int code, Object... data);

    void setRoachImpl(IAdapterCenter impl);
}
