package com.tencent.rfix.lib.engine;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;
import com.tencent.rfix.lib.reporter.IPatchReporter;
import com.tencent.rfix.lib.utils.TimeCostUtils;
import com.tencent.rfix.loader.log.RFixLog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands a received patch file to the installer registered for its patch type and reports the
 * outcome. Without a registered installer a patch is reported as not installed.
 */
public class PatchEngine implements IPatchEngine {

    private static final String TAG = "RFix.PatchEngine";
    private static final String PATCH_DIR = "rfix_patch";
    private static final String PATCH_TMP_DIR = "rfix_patch_tmp";

    private final Application application;
    private final Map<String, IPatchInstaller> installers = new LinkedHashMap<>();

    public PatchEngine(Application application) {
        this.application = application;
    }

    public File getPatchDir() {
        return new File(application.getFilesDir(), PATCH_DIR);
    }

    @Override
    public void cleanPatch() {
        deleteRecursively(getPatchDir());
        deleteRecursively(new File(application.getFilesDir(), PATCH_TMP_DIR));
        RFixLog.i(TAG, "cleanPatch");
    }

    @Override
    public synchronized IPatchInstaller getInstaller(String patchType) {
        return patchType == null ? null : installers.get(patchType);
    }

    @Override
    public synchronized boolean registerInstaller(IPatchInstaller installer) {
        if (installer == null || installer.getPatchType() == null
                || installers.containsKey(installer.getPatchType())) {
            return false;
        }
        installers.put(installer.getPatchType(), installer);
        return true;
    }

    @Override
    public void onPatchReceived(String path, PatchConfig config) {
        long start = TimeCostUtils.currentNanoTime();
        RFixPatchResult patchResult = new RFixPatchResult();
        String patchType = config != null ? config.patchType : firstPatchType();
        if (config != null) {
            patchResult.configId = config.configId;
            patchResult.configType = config.configType;
            patchResult.patchVersion = config.patchVersion;
        }
        patchResult.patchType = patchType;

        File patchFile = TextUtils.isEmpty(path) ? null : new File(path);
        IPatchInstaller installer = getInstaller(patchType);
        if (patchFile == null || !patchFile.isFile()) {
            patchResult.result = RFixPatchResult.PatchResult.FAIL_FILE_NOT_EXIST;
        } else if (installer == null) {
            patchResult.result = RFixPatchResult.PatchResult.FAIL_NO_INSTALLER;
        } else {
            File tmpDir = new File(application.getFilesDir(), PATCH_TMP_DIR);
            tmpDir.mkdirs();
            boolean success = installer.installPatch(patchFile, tmpDir, patchResult);
            patchResult.result = success ? RFixPatchResult.PatchResult.SUCCESS
                    : RFixPatchResult.PatchResult.FAIL_INSTALL;
        }
        patchResult.timeCost = TimeCostUtils.timeCostMillis(start);
        RFixLog.i(TAG, "onPatchReceived path=" + path + " result=" + patchResult);

        RFix rfix = RFix.getInstance();
        IPatchReporter reporter = rfix == null ? null : rfix.getPatchReporter();
        if (reporter != null) {
            reporter.onPatchResult(patchResult);
        }
    }

    @Override
    public void onPatchReceived(String path) {
        onPatchReceived(path, null);
    }

    private synchronized String firstPatchType() {
        return installers.isEmpty() ? null : installers.keySet().iterator().next();
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
