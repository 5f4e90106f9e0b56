/*
 * Immutable pair of an installed package's version name and version code, set once in the
 * constructor and read back through the two getters.
 */
package talvarix.internal;

/**
 * Version name and code of an installed package.
 */
public final class VersionInfo {
    private final String versionName;
    private final int versionCode;

    public VersionInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
