/*
 * Carries what the upgrade dialog needs: the patch and total package sizes, plus flags for which
 * download buttons to show and which YYB pieces were detected.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

public class VBDialogInfo {

    public boolean mShowYYBButton;  // 是否显示应用宝按钮
    public boolean mShowNormalButton;  // 是否显示正常应用下载按钮
    public boolean mHasYYB; //是否检测到应用宝组件
    public boolean mHasYYBApk; //是否检测到应用宝app
    //默认值为0
    public long mPatchSize = 0;
    public long mTotalSize = 0;

    public VBDialogInfo(long patchSize, long totalSize, boolean showYYButton, boolean showNormalButton,
                        boolean hasYYB, boolean hasYYBApk) {
        mPatchSize = patchSize;
        mTotalSize = totalSize;
        mShowYYBButton = showYYButton;
        mShowNormalButton = showNormalButton;
        mHasYYB = hasYYB;
        mHasYYBApk = hasYYBApk;
    }

    /**
     * Leaves all four boolean flags false.
     */
    public VBDialogInfo(long patchSize, long totalSize) {
        mPatchSize = patchSize;
        mTotalSize = totalSize;
    }
}
