package pelmelix.core;

/** Plain stand-in for the phone-clean SDK's scan settings (the SDK is not in the tree). */
public class ScanConfig {
}
