/*
 * Defines a Binder interface through which download events, such as operation results, task status
 * changes, progress, storage switches, offline-package checks, update stages and network changes,
 * are delivered across processes. A receiver extends Stub and implements the eight callbacks;
 * onTransact unpacks each incoming Parcel and calls the matching method. A sender gets a Proxy
 * from Stub.asInterface, whose methods write their arguments into a Parcel and send it one-way
 * under the method's transaction code. Proxy write order and Stub read order must stay identical
 * for each code, since a Parcel carries values by position, not by name.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IVBDownloadCallback extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback {
        /**
         * Identifies the interface on both sides: the Stub registers under it, answers
         * INTERFACE_TRANSACTION with it and checks it on every call, while the Proxy sends it
         * ahead of the arguments.
         */
        private static final java.lang.String DESCRIPTOR = "com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it
            // directly, so a caller in the same process gets the object itself from asInterface
            // instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IVBDownloadCallback interface,
         * generating a proxy if needed.
         */
        public static com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local object registered under this descriptor; a
            // binder from another process returns null here.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback))) {
                return ((com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback) iin);
            }
            // Remote binder: every call goes through a Proxy that marshals its arguments into
            // Parcels.
            return new com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * 唯一请求的响应
         */
        public static final int TRANSACTION_onDownloadOperationFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * 任务匹配到唯一的请求，并且状态发生改变
         */
        public static final int TRANSACTION_onTaskStatusChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * 任务匹配到唯一的请求，并且当前下载信息发生改变
         */
        public static final int TRANSACTION_onDownloadProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        /**
         * 切换存储路径操作完成的响应
         */
        public static final int TRANSACTION_onSwitchStorageCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        /**
         * 点播加载离线包成功
         */
        public static final int TRANSACTION_onLoadOfflineSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        /**
         * 点播加载离线包失败
         */
        public static final int TRANSACTION_onVerifyOfflineFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * 更新流程改变
         */
        public static final int TRANSACTION_onUpdateProcessChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        /**
         * 离线下载设备网络发生改变
         */
        public static final int TRANSACTION_onDownloadFacadeNetworkChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);


        /**
         * Dispatches on the transaction code. Each known case checks the descriptor token, reads
         * the arguments in the order the matching Proxy method writes them, calls the local
         * implementation and returns true. Nothing is written to reply, because the Proxy sends
         * these callbacks one-way with no reply parcel.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query from the Binder framework with this interface's
                    // name.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDownloadOperationFinish: {
                    // Throws SecurityException when the parcel's interface token differs from
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    // Arguments arrive as taskId, cgi, operation, resultCode, errMsg, the same
                    // order the Proxy writes them.
                    this.onDownloadOperationFinish(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onTaskStatusChange: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    this.onTaskStatusChange(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onDownloadProgress: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    long _arg2;
                    // Longs and ints alternate here: downLoadBytes, downloadType, taskStatus,
                    // totalFileSize, currentFilePath, speedKbSecond; reading a long where an int
                    // was written would shift every later value.
                    _arg2 = data.readLong();
                    int _arg3;
                    _arg3 = data.readInt();
                    int _arg4;
                    _arg4 = data.readInt();
                    long _arg5;
                    _arg5 = data.readLong();
                    java.lang.String _arg6;
                    _arg6 = data.readString();
                    long _arg7;
                    _arg7 = data.readLong();
                    this.onDownloadProgress(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    return true;
                }
                case TRANSACTION_onSwitchStorageCompleted: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onSwitchStorageCompleted(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onLoadOfflineSuccess: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onLoadOfflineSuccess(_arg0);
                    return true;
                }
                case TRANSACTION_onVerifyOfflineFailed: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    long _arg3;
                    _arg3 = data.readLong();
                    this.onVerifyOfflineFailed(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_onUpdateProcessChanged: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord _arg4;
                    // A leading int marks whether a VBDownloadRecord follows: 0 means the sender
                    // passed null, any other value means the record's fields follow and are
                    // rebuilt through its CREATOR.
                    if ((0 != data.readInt())) {
                        _arg4 = com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord.CREATOR.createFromParcel(data);
                    } else {
                        _arg4 = null;
                    }
                    this.onUpdateProcessChanged(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onDownloadFacadeNetworkChange: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onDownloadFacadeNetworkChange(_arg0);
                    return true;
                }
                default: {
                    // Other codes, including Binder's own system transactions, go to the base
                    // Binder implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Sender-side implementation for a callback living in another process; each method fills a
         * Parcel with the descriptor and its arguments and transacts on mRemote under the matching
         * Stub code.
         */
        public static class Proxy implements com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder itself, so passing this Proxy on hands out the
                // original binder rather than a new wrapper.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDownloadOperationFinish(java.lang.String taskId, java.lang.String cgi, int operation, int resultCode, java.lang.String errMsg) throws android.os.RemoteException {
                // The Parcel comes from the framework's pool and is handed back in the finally
                // block below.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    // The descriptor is passed to OaidMonitor.writeParcelToken ahead of every
                    // argument; the receiving Stub checks this token with enforceInterface before
                    // reading anything.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(cgi);
                    _data.writeInt(operation);
                    _data.writeInt(resultCode);
                    _data.writeString(errMsg);
                    // Reply is null and flags is 1, the value of IBinder.FLAG_ONEWAY, matching
                    // Binder.transact for a one-way call: the sender does not wait for the
                    // receiver to run the callback and no result comes back.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadOperationFinish, _data, null, 1);
                } finally {
                    // Recycling in finally returns the pooled Parcel even when the transaction
                    // throws RemoteException.
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onTaskStatusChange(java.lang.String taskId, java.lang.String cgi, int downloadType, int taskStatus, java.lang.String errMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(cgi);
                    _data.writeInt(downloadType);
                    _data.writeInt(taskStatus);
                    _data.writeString(errMsg);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onTaskStatusChange, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDownloadProgress(java.lang.String taskId, java.lang.String cgi, long downLoadBytes, int downloadType, int taskStatus, long totalFileSize, java.lang.String currentFilePath, long speedKbSecond) throws android.os.RemoteException {
                // Write order must mirror the reads in onTransact: after the two strings come
                // long, int, int, long, String, long.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(cgi);
                    _data.writeLong(downLoadBytes);
                    _data.writeInt(downloadType);
                    _data.writeInt(taskStatus);
                    _data.writeLong(totalFileSize);
                    _data.writeString(currentFilePath);
                    _data.writeLong(speedKbSecond);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadProgress, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onSwitchStorageCompleted(java.lang.String path, int result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeInt(result);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onSwitchStorageCompleted, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onLoadOfflineSuccess(java.lang.String VInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Sends only the VInfo string, which the receiver passes straight to
                    // onLoadOfflineSuccess.
                    _data.writeString(VInfo);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onLoadOfflineSuccess, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVerifyOfflineFailed(java.lang.String taskId, java.lang.String cgi, int retCode, long reportId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(cgi);
                    _data.writeInt(retCode);
                    _data.writeLong(reportId);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onVerifyOfflineFailed, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onUpdateProcessChanged(int stage, int progress, int result, java.lang.String desc, com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord updateResponse) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(stage);
                    _data.writeInt(progress);
                    _data.writeInt(result);
                    _data.writeString(desc);
                    // A null record is sent as the single int 0; otherwise 1 is written and the
                    // record appends its own fields with flags 0, which the Stub reads back
                    // through VBDownloadRecord.CREATOR.
                    if ((updateResponse != null)) {
                        _data.writeInt(1);
                        updateResponse.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onUpdateProcessChanged, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDownloadFacadeNetworkChange(int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(state);
                    // Same one-way send as the other callbacks, carrying only the state int.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadFacadeNetworkChange, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * 唯一请求的响应
     */
    public void onDownloadOperationFinish(java.lang.String taskId, java.lang.String cgi, int operation, int resultCode, java.lang.String errMsg) throws android.os.RemoteException;

    /**
     * 任务匹配到唯一的请求，并且状态发生改变
     */
    public void onTaskStatusChange(java.lang.String taskId, java.lang.String cgi, int downloadType, int taskStatus, java.lang.String errMsg) throws android.os.RemoteException;

    /**
     * 任务匹配到唯一的请求，并且当前下载信息发生改变
     */
    public void onDownloadProgress(java.lang.String taskId, java.lang.String cgi, long downLoadBytes, int downloadType, int taskStatus, long totalFileSize, java.lang.String currentFilePath, long speedKbSecond) throws android.os.RemoteException;

    /**
     * 切换存储路径操作完成的响应
     */
    public void onSwitchStorageCompleted(java.lang.String path, int result) throws android.os.RemoteException;

    /**
     * 点播加载离线包成功
     */
    public void onLoadOfflineSuccess(java.lang.String VInfo) throws android.os.RemoteException;

    /**
     * 点播加载离线包失败
     */
    public void onVerifyOfflineFailed(java.lang.String taskId, java.lang.String cgi, int retCode, long reportId) throws android.os.RemoteException;

    /**
     * 更新流程改变
     */
    public void onUpdateProcessChanged(int stage, int progress, int result, java.lang.String desc, com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord updateResponse) throws android.os.RemoteException;

    /**
     * 离线下载设备网络发生改变
     */
    public void onDownloadFacadeNetworkChange(int state) throws android.os.RemoteException;
}
