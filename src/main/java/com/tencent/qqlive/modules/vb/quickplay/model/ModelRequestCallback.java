/*
 * Keeps the models whose requests have started and not yet succeeded or failed, adding on start
 * and removing on either outcome.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ModelRequestCallback implements IModelRequestCallback {
    /**
     * The synchronized wrapper locks each add and remove; remove drops one occurrence, so a model
     * started twice stays listed until two replies arrive.
     */
    private final List<QuickPlayModel> mCurrModelList = Collections.synchronizedList(new LinkedList<>());

    private void addModelToList(QuickPlayModel model) {
        if (mCurrModelList != null) {
            mCurrModelList.add(model);
        }
    }

    private void removeModelFromList(QuickPlayModel model) {
        if (mCurrModelList != null) {
            mCurrModelList.remove(model);
        }
    }

    @Override
    public void onRequestStart(QuickPlayModel model) {
        addModelToList(model);
    }

    @Override
    public void onRequestFail(QuickPlayModel model) {
        removeModelFromList(model);
    }

    @Override
    public void onRequestSuccess(QuickPlayModel model) {
        removeModelFromList(model);
    }
}
