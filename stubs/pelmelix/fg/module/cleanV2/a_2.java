package pelmelix.fg.module.cleanV2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pelmelix.core.StoragePaths;

/**
 * Small working replacement for the phone-clean SDK's cleaner (the SDK is not in the tree). Scans
 * and cleans run one at a time on a worker thread; the callbacks come on the main thread, none
 * after release. A scan that fails reports an error with what it found so far.
 * <ul>
 * <li>Quick scan a(): each item of the app's cache folders (internal and external, on every
 * volume) is app rubbish, suggested; each .apk file in the app's files folders (where its app
 * downloads go) is an APK, not suggested (the user may still want to install it).</li>
 * <li>Deep scan b(): that, and on each storage volume (StoragePaths) the folders under
 * Android/data and Android/obb of packages that are not installed (uninstall residue, suggested)
 * and the items of LOST.DIR (system rubbish, suggested).</li>
 * <li>Clean a(result, callback): deletes the entries whose status is 1 and counts the bytes
 * removed.</li>
 * </ul>
 */
public class a_2 {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "clean-scan");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private volatile boolean released;

    public void onCreate(Context context) {
        this.context = context.getApplicationContext();
        released = false;
    }

    /** Quick scan. */
    public void a(c callback, Object options) {
        scan(callback, false);
    }

    /** Deep scan. */
    public void b(c callback, Object options) {
        scan(callback, true);
    }

    private void scan(final c callback, final boolean deep) {
        callback.a();
        WORKER.execute(() -> {
            e result = new e();
            List<RubbishEntity> found = new ArrayList<>();
            boolean failed = false;
            try {
                walk(result, found, deep);
            } catch (RuntimeException ex) {
                failed = true;
            }
            final boolean error = failed;
            deliver(() -> {
                for (RubbishEntity entity : found) {
                    callback.a(entity);
                }
                if (error) {
                    callback.a(-1, result);
                } else {
                    callback.b(result);
                }
            });
        });
    }

    private void walk(e result, List<RubbishEntity> found, boolean deep) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        List<File> caches = new ArrayList<>();
        caches.add(context.getCacheDir());
        addAll(caches, context.getExternalCacheDirs());
        for (File cache : caches) {
            for (File item : list(cache)) {
                add(result.apps, found, item, new RubbishEntity(0, sizeOf(item), true, appName,
                        context.getPackageName(), item.getName()));
            }
        }
        List<File> files = new ArrayList<>();
        files.add(context.getFilesDir());
        addAll(files, context.getExternalFilesDirs(null));
        for (File folder : files) {
            findApks(folder, result, found);
        }
        if (deep) {
            for (String root : StoragePaths.getStorageRoots()) {
                findResidue(new File(root, "Android/data"), result, found);
                findResidue(new File(root, "Android/obb"), result, found);
                for (File item : list(new File(root, "LOST.DIR"))) {
                    add(result.system, found, item,
                            new RubbishEntity(1, sizeOf(item), true, null, null, item.getName()));
                }
            }
        }
    }

    /** Cleans the entries of the result whose status is 1 (selected). */
    public void a(final e result, final b_2 callback) {
        callback.a();
        WORKER.execute(() -> {
            long cleaned = 0;
            for (RubbishEntity entity : result.all()) {
                if (released) {
                    return;
                }
                if (entity.getStatus() == 1 && entity.file != null) {
                    cleaned += delete(entity.file);
                }
            }
            result.cleaned = cleaned;
            deliver(callback::c);
        });
    }

    /** Release: this cleaner's callbacks are called no more, and its running clean stops. */
    public void a() {
        released = true;
    }

    private void deliver(Runnable report) {
        main.post(() -> {
            if (!released) {
                report.run();
            }
        });
    }

    private void findApks(File folder, e result, List<RubbishEntity> found) {
        for (File item : list(folder)) {
            if (item.isDirectory()) {
                findApks(item, result, found);
            } else if (item.getName().toLowerCase().endsWith(".apk")) {
                String appName = item.getName();
                String packageName = null;
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(item.getPath(), 0);
                if (info != null && info.applicationInfo != null) {
                    info.applicationInfo.sourceDir = item.getPath();
                    info.applicationInfo.publicSourceDir = item.getPath();
                    appName = info.applicationInfo.loadLabel(pm).toString();
                    packageName = info.packageName;
                }
                RubbishEntity entity = new RubbishEntity(2, item.length(), false, appName, packageName, item.getName());
                entity.file = item;
                result.apks.add(entity);
                found.add(entity);
            }
        }
    }

    private void findResidue(File folder, e result, List<RubbishEntity> found) {
        for (File item : list(folder)) {
            if (item.isDirectory() && !installed(item.getName())) {
                add(result.residue, found, item,
                        new RubbishEntity(4, sizeOf(item), true, null, item.getName(), item.getPath()));
            }
        }
    }

    private boolean installed(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    private void add(Map<String, RubbishEntity> into, List<RubbishEntity> found, File item, RubbishEntity entity) {
        if (entity.getSize() <= 0) {
            return;
        }
        entity.file = item;
        into.put(item.getPath(), entity);
        found.add(entity);
    }

    private static void addAll(List<File> into, File[] dirs) {
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null) {
                    into.add(dir);
                }
            }
        }
    }

    private static File[] list(File folder) {
        File[] items = folder == null ? null : folder.listFiles();
        return items == null ? new File[0] : items;
    }

    private static long sizeOf(File item) {
        if (!item.isDirectory()) {
            return item.length();
        }
        long size = 0;
        for (File child : list(item)) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Deletes the file or folder; answers the bytes of the files it removed. */
    private static long delete(File item) {
        long removed = 0;
        if (item.isDirectory()) {
            for (File child : list(item)) {
                removed += delete(child);
            }
            item.delete();
        } else {
            long length = item.length();
            if (item.delete()) {
                removed = length;
            }
        }
        return removed;
    }
}
