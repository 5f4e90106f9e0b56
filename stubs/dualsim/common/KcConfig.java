// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

/** Options handed to the SDK before init. */
public class KcConfig {
    /** Set by the older king-card helper (vl/carrier/KcHelper) before it hands the config in. */
    public int d;
}
