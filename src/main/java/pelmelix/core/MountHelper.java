package pelmelix.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The mount points of storage volumes as the kernel lists them in /proc/mounts: those under
 * /storage, /mnt or /sdcard, on a FUSE, FAT or sdcardfs file system.
 */
final class MountHelper {
    static List<String> getMountPoints() {
        List<String> points = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\s+");
                if (parts.length < 3) {
                    continue;
                }
                String point = parts[1];
                String type = parts[2];
                boolean storage = point.startsWith("/storage") || point.startsWith("/mnt") || point.startsWith("/sdcard");
                boolean volumeType = type.contains("fuse") || type.contains("vfat") || type.contains("sdcardfs") || type.contains("exfat");
                if (storage && volumeType && !points.contains(point)) {
                    points.add(point);
                }
            }
        } catch (Throwable e) {
            // no readable mount table: no points
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return points;
    }
}
