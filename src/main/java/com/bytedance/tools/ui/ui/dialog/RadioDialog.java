package com.bytedance.tools.ui.ui.dialog;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * ConfirmDialog whose custom area holds a two-choice radio group.
 */
public class RadioDialog extends ConfirmDialog {

    private RadioGroup choiceGroup;
    private boolean selectPrimary = false;

    public RadioDialog(Context context) {
        super(context, LayoutIds.radioDialogContent);
    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void guardedRadioShow(ConfirmDialog dialog) {
        try {
            // Resolves to this class's access$000(ConfirmDialog), the more specific overload, not
            // the parent's Dialog version.
            access$000(dialog);
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, throwable);
            }
            throw throwable;
        }
    }

    private void findChoiceGroup() {
        choiceGroup = (RadioGroup) findViewById(ViewIds.choiceGroup);
    }

    public void setSelectPrimary(boolean selectPrimary) {
        this.selectPrimary = selectPrimary;
    }

    /**
     * Returns false until the dialog has been created.
     */
    public boolean isPrimarySelected() {
        if (choiceGroup != null) {
            int id = choiceGroup.getCheckedRadioButtonId();
            return id == ViewIds.primaryChoice;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent has inflated the stub that contains the group.
        findChoiceGroup();
    }

    @Override
    public void show() {
        RadioDialog.guardedRadioShow(this);
        // The preset is reapplied on every show and replaces any choice made during an earlier
        // showing. On the first show, onCreate runs inside the show call, so the group is already
        // found here.
        if (choiceGroup != null) {
            if (selectPrimary) {
                choiceGroup.check(ViewIds.primaryChoice);
            } else {
                choiceGroup.check(ViewIds.secondaryChoice);
            }
        }
    }

    private void superShow() {
        super.show();
    }

    public static void access$000(ConfirmDialog dialog) {
        ((RadioDialog) dialog).superShow();
    }
}
