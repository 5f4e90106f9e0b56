package pelmelix.common.gourd.utils;

import android.content.Context;

import java.io.File;

import talvarix.internal.SdkEnv;

/**
 * Where the gourd modules live on the device: the folder their optimized dex goes to, and a
 * private folder per module version, named by its primary key.
 */
public final class GourdUtils {

    public static String dexOutDir() {
        return SdkEnv.getAppContext().getDir("gourd_dex", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /** "id_gVersion_sVersion", e.g. "12_3_101". */
    public static String primaryKey(int gourdId, int gVersion, int sVersion) {
        return gourdId + "_" + gVersion + "_" + sVersion;
    }

    public static String privDir(int gourdId, int gVersion, int sVersion) {
        File root = SdkEnv.getAppContext().getDir("gourd", Context.MODE_PRIVATE);
        return new File(root, primaryKey(gourdId, gVersion, sVersion)).getAbsolutePath();
    }
}
