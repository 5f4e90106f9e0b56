/*
 * Collects the distinct root folders of storage volumes by cutting each volume's app files path at
 * the app-data marker.
 */
package pelmelix.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The root folders of the mounted storage volumes, found from the app's external files folder on
 * each volume ("<root>/Android/data/<package>/files").
 */
final class StorageVolumeHelper {
    private static final String APP_DATA = "/Android/data/";

    static List<String> getVolumePaths(Context context) {
        List<String> roots = new ArrayList<String>();
        if (context == null) {
            return roots;
        }
        File[] dirs;
        try {
            // Returns one entry per storage volume; an entry is null for a volume that is not
            // currently available, which the loop skips.
            dirs = context.getExternalFilesDirs(null);
        } catch (Throwable e) {
            return roots;
        }
        if (dirs == null) {
            return roots;
        }
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            // Example: "/storage/emulated/0/Android/data/com.app/files" cuts at index 19, giving
            // "/storage/emulated/0"; a path starting with the marker (cut 0) or lacking it (-1) is
            // skipped, and a repeated root is added once.
            int cut = path.indexOf(APP_DATA);
            if (cut > 0 && !roots.contains(path.substring(0, cut))) {
                roots.add(path.substring(0, cut));
            }
        }
        return roots;
    }
}
