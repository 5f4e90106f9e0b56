/*
 * A plain mutable holder, filled through setters and read by the dialog side. The class sets none
 * of its fields itself, so every reference starts null and both flags start false. The getters
 * return the stored lists themselves, so a change made through a getter shows in this object.
 * toString summarizes the lists by size only and leaves context out.
 */
package com.tencent.videolite.android.movement.clipboardlogic.info;

import com.tencent.videolite.android.datamodel.litejce.VipActAccount;
import com.tencent.videolite.android.datamodel.litejce.VipActCommand;

import java.util.ArrayList;

/**
 * The server's answer to a marked clipboard text: the dialog's title and message, the accounts
 * and commands it offers, and the context that the qualification request sends back.
 */
public class ClipboardResult {

    private String contentKey;
    private String clipText;
    /**
     * May stay null when never set. toString counts null as 0 rows, but callers iterating it must
     * check.
     */
    private ArrayList<VipActAccount> accountList;
    private ArrayList<VipActCommand> actionList;
    private String context;
    /**
     * False until setAgreement(true); the class gives it no meaning beyond storing it.
     */
    private boolean agreement;
    /**
     * Also false by default; a result built without setMeaningful reads as not meaningful.
     */
    private boolean meaningful;

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getClipText() {
        return clipText;
    }

    public void setClipText(String clipText) {
        this.clipText = clipText;
    }

    public ArrayList<VipActAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<VipActAccount> accountList) {
        this.accountList = accountList;
    }

    public ArrayList<VipActCommand> getActionList() {
        return actionList;
    }

    public void setActionList(ArrayList<VipActCommand> actionList) {
        this.actionList = actionList;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public boolean isMeaningful() {
        return meaningful;
    }

    public void setMeaningful(boolean meaningful) {
        this.meaningful = meaningful;
    }

    @Override
    public String toString() {
        // For example, two accounts and a null actionList print accounts=2, actions=0. The context
        // and the list contents are never printed.
        return "ClipboardResult{contentKey=" + contentKey + ", clipText=" + clipText
                + ", accounts=" + (accountList == null ? 0 : accountList.size())
                + ", actions=" + (actionList == null ? 0 : actionList.size())
                + ", agreement=" + agreement + ", meaningful=" + meaningful + '}';
    }
}
