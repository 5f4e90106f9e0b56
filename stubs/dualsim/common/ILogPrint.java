// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

/** Receives the SDK's log lines. */
public interface ILogPrint {
    void print(String message);
}
