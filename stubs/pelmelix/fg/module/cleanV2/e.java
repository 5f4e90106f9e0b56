package pelmelix.fg.module.cleanV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the phone-clean SDK's scan result (the SDK is not in the tree): system
 * rubbish a(), APKs b(), app rubbish c(), uninstall residue d(); sizes e() total, f() skipped,
 * g() cleaned, h() cleaned successfully.
 */
public class e {

    final Map<String, RubbishEntity> system = new HashMap<>();
    final List<RubbishEntity> apks = new ArrayList<>();
    final Map<String, RubbishEntity> apps = new HashMap<>();
    final Map<String, RubbishEntity> residue = new HashMap<>();
    long cleaned;

    public Map<String, RubbishEntity> a() {
        return system;
    }

    public List<RubbishEntity> b() {
        return apks;
    }

    public Map<String, RubbishEntity> c() {
        return apps;
    }

    public Map<String, RubbishEntity> d() {
        return residue;
    }

    public long e() {
        long total = 0;
        for (RubbishEntity r : all()) {
            total += r.getSize();
        }
        return total;
    }

    /** Size of the entries not selected for cleaning (status other than 1). */
    public long f() {
        long unselected = 0;
        for (RubbishEntity r : all()) {
            if (r.getStatus() != 1) {
                unselected += r.getSize();
            }
        }
        return unselected;
    }

    public long g() {
        return cleaned;
    }

    public long h() {
        return cleaned;
    }

    List<RubbishEntity> all() {
        List<RubbishEntity> list = new ArrayList<>(system.values());
        list.addAll(apks);
        list.addAll(apps.values());
        list.addAll(residue.values());
        return list;
    }
}
