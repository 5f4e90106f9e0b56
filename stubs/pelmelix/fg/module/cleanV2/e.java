package pelmelix.fg.module.cleanV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small working replacement for the phone-clean SDK's scan result (the SDK is not in the tree):
 * the entries a scan found, by path: system rubbish a(), APKs b(), app rubbish c(), uninstall
 * residue d(); sizes e() all found, f() selected for cleaning (follows the user's choice), g()
 * removed by the last clean, h() suggested.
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

    public long f() {
        long selected = 0;
        for (RubbishEntity r : all()) {
            if (r.getStatus() == 1) {
                selected += r.getSize();
            }
        }
        return selected;
    }

    public long g() {
        return cleaned;
    }

    public long h() {
        long suggested = 0;
        for (RubbishEntity r : all()) {
            if (r.isSuggest()) {
                suggested += r.getSize();
            }
        }
        return suggested;
    }

    List<RubbishEntity> all() {
        List<RubbishEntity> list = new ArrayList<>(system.values());
        list.addAll(apks);
        list.addAll(apps.values());
        list.addAll(residue.values());
        return list;
    }
}
