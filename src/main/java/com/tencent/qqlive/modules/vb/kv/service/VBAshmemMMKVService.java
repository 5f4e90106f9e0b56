/*
 * Backs the key-value service with a store from the ashmem factory instead of the regular one, and
 * reuses every accessor inherited from VBMMKVService.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKVFactory;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBAshmemMMKVService.class)
public class VBAshmemMMKVService extends VBMMKVService implements IVBAshmemMMKVService {
    public VBAshmemMMKVService() {
        this(VBKVServiceInitTask.getContext(), VBKVServiceInitTask.getDefaultAshmemName());
    }

    /**
     * Left empty because the superclass constructor calls init; overriding it stops a regular
     * store from being built before doInit assigns the ashmem one.
     */
    @Override
    public void init(String mmapID) {
        // Do nothing.
    }

    private void doInit(Context context, String mmapID) {
        mVBMMKV = VBMMKVFactory.createAshmemMMKV(context, mmapID);
    }

    public boolean isValid() {
        return mVBMMKV != null;
    }

    public VBAshmemMMKVService(Context context, String mmapID) {
        super(mmapID);
        doInit(context, mmapID);
    }
}
