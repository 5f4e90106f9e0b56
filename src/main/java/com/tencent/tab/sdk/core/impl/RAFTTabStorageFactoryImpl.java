/*
 * Creates ITabStorage instances backed by RAFT key-value services, keyed by storage file name. An
 * empty or null name, or a failed service lookup, yields null, so callers have to handle a missing
 * storage.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.constant.RAFTConstants;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;

final class RAFTTabStorageFactoryImpl implements ITabStorageFactory {
    private static final String TAG = "RAFTTabStorageFactoryIp";

    public RAFTTabStorageFactoryImpl() {}

    @Nullable
    @Override
    public ITabStorage create(@NonNull String storageFileName) {
        if (TextUtils.isEmpty(storageFileName)) {
            Log.e(TAG, "create storageFileName is empty");
            return null;
        }
        // The lookup receives a provider that builds an IVBKVService bound to storageFileName and
        // tags it with the PROTOTYPE scope alias. The anonymous provider captures the name, so
        // each create call supplies its own file.
        IVBKVService vbKVService = RAFTTabUtils.getRAFTService(IVBKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                IVBKVService vbKVService = VBKVServiceFactory.create(storageFileName);
                return new ServiceWrapper(vbKVService, RAFTConstants.Scope.PROTOTYPE.getAlias());
            }
        });
        if (vbKVService == null) {
            Log.e(TAG, "create vbKVService null");
            return null;
        }
        // The wrapper keeps this service for its lifetime and never fetches it again.
        return new RAFTTabStorageImpl(vbKVService);
    }

}
