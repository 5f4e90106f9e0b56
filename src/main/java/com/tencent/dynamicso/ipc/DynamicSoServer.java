/*
 * Server side of the so loader IPC: a process-wide singleton exposes one DynamicSoAidlImpl binder
 * whose methods pass requests to DynamicSoManager. Each progress or completion event is sent back
 * to the caller's IPCCommonCallback as an IPCResult made of a numeric code and a Bundle. Codes 1
 * and 2 carry single-load progress and result, and 3 and 4 carry batch progress and result.
 * DynamicSoClient decodes the same codes and keys, so both sides must change together.
 */
package com.tencent.dynamicso.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.tencent.dynamicso.export.BatchLoadSoCallback;
import com.tencent.dynamicso.export.LoadSoCallBack;
import com.tencent.dynamicso.export.LoadSoResult;
import com.tencent.dynamicso.impl.output.DynamicSoManager;
import com.tencent.rdelivery.reshub.LogDebug;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DynamicSoServer {
    private static final String TAG = "DynamicSoServer";
    /**
     * volatile, so the double-checked locking in getServer hands other threads a fully built
     * instance.
     */
    private static volatile DynamicSoServer dynamicSoServer = null;
    /**
     * One binder object per server, so every caller talks to the same stub.
     */
    private final IDynamicSoAidl dynamicSoAidl = new DynamicSoAidlImpl();

    private DynamicSoServer() {
    }

    /**
     * Creates the singleton on first use; the second null check inside the lock stops two threads
     * that both saw null from each creating a server.
     */
    public static DynamicSoServer getServer() {
        if (dynamicSoServer == null) {
            synchronized (DynamicSoServer.class) {
                if (dynamicSoServer == null) {
                    dynamicSoServer = new DynamicSoServer();
                }
            }
        }
        return dynamicSoServer;
    }

    public IDynamicSoAidl getDynamicSoAidl() {
        return dynamicSoAidl;
    }

    /**
     * The constructor is private, so only the enclosing server creates this stub.
     */
    public static class DynamicSoAidlImpl extends IDynamicSoAidl.Stub {

        private DynamicSoAidlImpl() {
        }

        @Override
        public void batchLoadSoDynamic(List<String> soNames, final IPCCommonCallback callback) {
            // Duplicate names collapse, so [a, a, b] becomes {a, b}; soNames must not be null.
            final HashSet<String> soNameSet = new HashSet<>(soNames);
            DynamicSoManager.Companion.getInstance()
                    .batchLoadSoDynamic(soNameSet, new BatchLoadSoCallback() {
                        @Override
                        public void onProgress(int completeCount, int totalCount, int progress) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("complete", completeCount);
                            bundle.putInt("total", totalCount);
                            bundle.putInt("progress", progress);
                            final IPCResult result =
                                    IPCResult.createResult(3,
                                            bundle);
                            // If the calling process is gone, the RemoteException is logged and
                            // loading goes on, but this event is lost.
                            try {
                                callback.callback(result);
                            } catch (RemoteException e) {
                                LogDebug.e(TAG, "loadSoDynamic remote exception:" + e.getMessage());
                            }
                        }

                        @Override
                        public void onAllLoaded(boolean isAllSuccess,
                                                @NonNull HashMap<String, LoadSoResult> loadResultList) {
                            Bundle bundle = new Bundle();
                            // The HashMap travels as a Serializable, so its LoadSoResult values
                            // must stay serializable for the client's cast to work.
                            bundle.putSerializable("batch_load_result", loadResultList);
                            bundle.putBoolean("is_all_success", isAllSuccess);
                            final IPCResult result =
                                    IPCResult.createResult(4, bundle);
                            try {
                                callback.callback(result);
                            } catch (RemoteException e) {
                                LogDebug.e(TAG, "loadSoDynamic remote exception:" + e.getMessage());
                            }
                        }
                    });
        }

        @Override
        public boolean hasSoDownloaded(String resId) throws RemoteException {
            // Answered synchronously, with the boolean sent back in the reply parcel.
            return DynamicSoManager.Companion.getInstance()
                    .hasSoDownloaded(resId);
        }

        @Override
        public void loadSoDynamic(String resId, final IPCCommonCallback callback) {
            // Each event is wrapped as code 1 with a progress int, or code 2 with a serialized
            // LoadSoResult.
            DynamicSoManager.Companion.getInstance()
                    .loadSoDynamic(resId, new LoadSoCallBack() {

                        @Override
                        public void onDownloadProgress(int progress) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", progress);
                            final IPCResult result =
                                    IPCResult.createResult(1,
                                            bundle);
                            // A caller that cannot be reached is only logged, as in the batch
                            // path.
                            try {
                                callback.callback(result);
                            } catch (RemoteException e) {
                                LogDebug.e(TAG, "loadSoDynamic remote exception:" + e.getMessage());
                            }
                        }

                        @Override
                        public void onSoLoaded(@NonNull LoadSoResult loadResult) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("load_result", loadResult);
                            final IPCResult result =
                                    IPCResult.createResult(2, bundle);
                            try {
                                callback.callback(result);
                            } catch (RemoteException e) {
                                LogDebug.e(TAG, "loadSoDynamic remote exception:" + e.getMessage());
                            }
                        }

                    });
        }
    }
}
