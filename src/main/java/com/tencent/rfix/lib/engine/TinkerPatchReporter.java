/*
 * Extends Tinker's default patch reporter so that each patch failure callback records a numeric
 * result code, which is forwarded once patching ends. onPatchServiceStart reads the result service
 * class name from the patch service intent. onPatchResult logs that name with the code and passes
 * both to TinkerResultService.sendResultCode. The two fields carry state between these callbacks,
 * so the service start must come before the result.
 */
package com.tencent.rfix.lib.engine;

import android.content.Context;
import android.content.Intent;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/**
 * PatchReporter implement class
 *
 */
public class TinkerPatchReporter extends DefaultPatchReporter {

    private static final String TAG = "RFix.TinkerPatchReporter";

    /**
     * Stays 0 unless a failure callback fires; each failure overwrites it, so the last reported
     * failure wins.
     */
    public int lastResultCode = 0;

    /**
     * Null until onPatchServiceStart reads it from the intent.
     */
    public String resultServiceClass;

    public TinkerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String patchFileVersion) {
        super.onPatchVersionCheckFail(patchFile, oldInfo, patchFileVersion);
        lastResultCode = -300;
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        lastResultCode = -301;
    }

    @Override
    public void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable t) {
        super.onPatchDexOptFail(patchFile, dexFiles, t);
        lastResultCode = -302;
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        lastResultCode = -303;
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // For example, an errorCode of -1 becomes -201.
        lastResultCode = errorCode - 200; // package check codes are shifted by -200
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        lastResultCode = -304;
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        RFixLog.i(TAG, String.format(
                "onPatchResult resultServiceClass=%s lastResultCode=%s"
                , this.resultServiceClass, lastResultCode));
        // Runs after the default handling and sends whatever code the failure callbacks last
        // stored, or 0 if none fired.
        TinkerResultService.sendResultCode(context, resultServiceClass, lastResultCode);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        // If this has not run before onPatchResult, the code is sent with a null class name.
        this.resultServiceClass = TinkerPatchService.getPatchResultExtra(intent);
        RFixLog.i(TAG, String.format("onPatchServiceStart resultServiceClass=%s", this.resultServiceClass));
    }
}
