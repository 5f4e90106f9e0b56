package pelmelix.core;

/**
 * Plain stand-in for the phone-clean SDK's native scan engine (no native library here): it takes
 * root paths and rules and finds nothing when asked to scan.
 */
public final class ScanEngine {
    public void setRootPaths(String[] rootPaths) {
    }

    public void setComRubRule(String[] rules) {
    }

    public void setOtherFilterRule(String[] rules) {
    }

    public void scanPath(String scanPath, String rootPath) {
    }
}
