// Plain stand-in for the carrier SDK's licence manager (not part of this tree): it holds no
// licence, so checkLicence always refuses and licenceInfo stays null.
package com.tencent.tmsdual.l;

import android.content.Context;

import java.util.Properties;

public class Tlm {
    private static final Tlm INSTANCE = new Tlm();

    public LicenceInfo licenceInfo = null;

    public static class LicenceInfo {
        public Properties properties = new Properties();
    }

    public static Tlm getInstance(Context context) {
        return INSTANCE;
    }

    public boolean checkLicence() {
        return false;
    }
}
