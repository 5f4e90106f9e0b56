/*
 * Client side of a cross-process so loader. It gets an IDynamicSoAidl binder through
 * IPCContentProvider, sends single loads, batch loads and download queries to it, and turns the
 * coded IPCResult callbacks that come back into LoadSoCallBack and BatchLoadSoCallback calls.
 * Every request to the server first runs connectServer, which keeps the cached binder while it is
 * alive and otherwise queries the provider again. For each successful result, the library path is
 * added to the app class loader and the result is remembered by resId, which is what
 * hasSoInstalled checks.
 */
package com.tencent.dynamicso.ipc;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.dynamicso.export.BatchLoadSoCallback;
import com.tencent.dynamicso.export.LoadSoCallBack;
import com.tencent.dynamicso.export.LoadSoResult;
import com.tencent.dynamicso.impl.internal.LoadLibraryUtil;
import com.tencent.rdelivery.reshub.LogDebug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicSoClient {
    private static final String TAG = "DynamicSoClient";
    private final Context mContext;
    /**
     * Written from IPC callbacks, which may run on threads other than the reader's, and keyed by
     * resId; it only ever holds results whose code is 0.
     */
    private final Map<String, LoadSoResult> loadSoResultMap = new ConcurrentHashMap<>();
    /**
     * Proxy to the server, or the local stub when the server is in this process; it may be null or
     * point at a dead binder until connectServer refreshes it.
     */
    private IDynamicSoAidl dynamicSoServer;

    public DynamicSoClient(Context context) {
        mContext = context;
    }

    private void connectProvider() {
        // asInterface returns null when the provider yields no binder, which sends callers down
        // their failure paths.
        dynamicSoServer = IDynamicSoAidl.Stub.asInterface(
                IPCContentProvider.queryBinder(
                        mContext));
    }

    private void connectServer() {
        // Reconnects when there is no binder yet, or when the server process has died or stops
        // answering a ping.
        if (dynamicSoServer == null || !dynamicSoServer.asBinder()
                .isBinderAlive() || !dynamicSoServer.asBinder()
                .pingBinder()) {
            connectProvider();
        }
        // Checked again after the attempt; on failure only a log is written and the field keeps
        // whatever connectProvider set, so callers test it only for null.
        if (dynamicSoServer == null || !dynamicSoServer.asBinder()
                .isBinderAlive() || !dynamicSoServer.asBinder()
                .pingBinder()) {
            LogDebug.e(TAG, "connect fail");
        }
    }

    private void handleBatchRemoteResult(IPCResult result, BatchLoadSoCallback callback) {
        // Codes and bundle keys must match the ones DynamicSoServer writes for its batch callback.
        switch (result.code) {
            // batch download progress
            case 3:
                callback.onProgress(result.data.getInt("complete"),
                        result.data.getInt("total"),
                        result.data.getInt("progress"));
                break;
            // batch load finished
            case 4:
                final HashMap<String, LoadSoResult> map =
                        (HashMap<String, LoadSoResult>) result.data.getSerializable(
                                "batch_load_result");
                // Only entries with code 0 are installed and cached, but the whole map, failures
                // included, still goes to the callback.
                for (LoadSoResult r : map.values()) {
                    if (r.getResultCode() == 0) {
                        installNativePath(mContext, r.getSoLibraryPath());
                        loadSoResultMap.put(r.getResId(), r);
                    }
                }
                callback.onAllLoaded(result.data.getBoolean("is_all_success"),
                        map);
                break;
            default:
                LogDebug.d(TAG, "invalid result type:" + result.code);
        }
    }

    private void handleRemoteResult(IPCResult result, LoadSoCallBack back) {
        switch (result.code) {
            // download progress
            case 1:
                back.onDownloadProgress(result.data.getInt("progress"));
                break;
            // load finished
            case 2:
                final LoadSoResult r =
                        (LoadSoResult) result.data.getSerializable("load_result");
                // The result is cached even if installNativePath failed, because that method
                // swallows its errors.
                if (r.getResultCode() == 0) {
                    installNativePath(mContext, r.getSoLibraryPath());
                    loadSoResultMap.put(r.getResId(), r);
                }
                back.onSoLoaded(r);
                break;
            default:
                LogDebug.d(TAG, "invalid result type:" + result.code);
        }
    }

    private void installNativePath(Context context, String libPath) {
        // Any Throwable is caught and logged, so a bad path cannot stop the result from reaching
        // the callback.
        try {
            LoadLibraryUtil.installNativeLibraryPath(context.getClassLoader(),
                    libPath);
        } catch (Throwable th) {
            LogDebug.e(TAG, "installNativePath throwable:" + th.getMessage());
        }
    }

    public void batchLoadSoDynamic(List<String> soNames, final BatchLoadSoCallback batchLoadSoCallback) {
        connectServer();
        if (dynamicSoServer != null) {
            try {
                dynamicSoServer.batchLoadSoDynamic(soNames, new IPCCommonCallback.Stub() {

                    @Override
                    public void callback(final IPCResult result) {
                        handleBatchRemoteResult(result, batchLoadSoCallback);
                    }
                });
            } catch (RemoteException e) {
                LogDebug.e(TAG, "batchLoadSoDynamic remote exception:" + e.getMessage());
                // When the call itself fails, the callback still gets onAllLoaded, with false and
                // an empty map.
                batchLoadSoCallback.onAllLoaded(false, new HashMap<String, LoadSoResult>());
            }
        } else {
            batchLoadSoCallback.onAllLoaded(false, new HashMap<String, LoadSoResult>());
        }
    }

    /**
     * Asks the server synchronously; a missing connection or a RemoteException reads as false.
     */
    public boolean hasSoDownloaded(String resId) {
        connectServer();
        if (dynamicSoServer != null) {
            try {
                return dynamicSoServer.hasSoDownloaded(resId);
            } catch (RemoteException e) {
                LogDebug.e(TAG, "hasSoDownloaded remote exception:" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Answered locally, not by the server: true once this client has seen a successful load for
     * resId.
     */
    public boolean hasSoInstalled(String resId) {
        return loadSoResultMap.containsKey(resId);
    }

    /**
     * Results arrive later through handleRemoteResult; with no connection, or on RemoteException,
     * the failure is only logged.
     */
    public void loadSoDynamic(String resId, final LoadSoCallBack loadSoCallBack) {
        connectServer();
        if (dynamicSoServer != null) {
            try {
                dynamicSoServer.loadSoDynamic(resId, new IPCCommonCallback.Stub() {

                    @Override
                    public void callback(final IPCResult result) {
                        handleRemoteResult(result, loadSoCallBack);
                    }
                });
            } catch (RemoteException e) {
                LogDebug.e(TAG, "loadSoDynamic remote exception:" + e.getMessage());
            }
        }
    }
}
