/*
 * Extends the confirmation dialog with a two-option radio group placed in its custom content slot.
 * The caller can preselect the primary or the secondary option and later read whether the primary
 * one is checked. This class's show reaches ConfirmDialog.show through its own bridge, which shows
 * the window and refreshes the views, and then the stored choice is applied to the group.
 */
package com.bytedance.tools.ui.ui.dialog;

import com.tencent.videolite.android.R;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class RadioDialog extends ConfirmDialog {

    private RadioGroup choiceGroup;
    private boolean selectPrimary = false;

    public RadioDialog(Context context) {
        // A positive layout makes the parent inflate the radio content into its stub during
        // onCreate.
        super(context, R.layout.tools_radio_dialog_content);
    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void guardedRadioShow(ConfirmDialog dialog) {
        try {
            // Through the bridge this reaches ConfirmDialog.show rather than this override, so the
            // call does not recurse.
            access$000(dialog);
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, throwable);
            }
            throw throwable;
        }
    }

    private void findChoiceGroup() {
        choiceGroup = (RadioGroup) findViewById(R.id.tools_choice_group);
    }

    /**
     * The flag is read only when show runs, so it must be set before show to take effect.
     */
    public void setSelectPrimary(boolean selectPrimary) {
        this.selectPrimary = selectPrimary;
    }

    public boolean isPrimarySelected() {
        // Before onCreate the group has not been looked up yet, so this returns false.
        if (choiceGroup != null) {
            int id = choiceGroup.getCheckedRadioButtonId();
            return id == R.id.tools_primary_choice;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group exists only after the parent has inflated the custom content, so the lookup
        // must follow super.onCreate.
        findChoiceGroup();
    }

    @Override
    public void show() {
        RadioDialog.guardedRadioShow(this);
        // The check runs after showing because the platform calls onCreate during the first show,
        // and only then is the group found. Each show resets the selection to the stored
        // preference, replacing whatever the user picked before.
        if (choiceGroup != null) {
            if (selectPrimary) {
                choiceGroup.check(R.id.tools_primary_choice);
            } else {
                choiceGroup.check(R.id.tools_secondary_choice);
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
