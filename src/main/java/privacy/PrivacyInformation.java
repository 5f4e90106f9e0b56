package privacy;

import android.os.Build;

/**
 * The device facts that reports may carry: API level, OS release, manufacturer and model.
 */
public class PrivacyInformation {

    private static final PrivacyInformation INSTANCE = new PrivacyInformation();

    public static PrivacyInformation getInstance() {
        return INSTANCE;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getManufacture() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
