/*
 * Stores script key/value pairs as one file per key under a per-app folder in internal storage,
 * each file holding a fixed binary header (magic bytes, header length, version, data type, expiry,
 * body length) followed by the value bytes. Each operation twins the script parameter and takes
 * its callbacks, checks the key on the calling thread, does file work on the IO executor, and
 * posts callbacks and the release of every held script value to the DOM thread. Failures reach
 * fail as negative codes: -6 bad key, -1 unreadable file, -4 wrong magic, -5 corrupt or
 * unparsable, -2 expired, -3 write or delete failure.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import android.text.TextUtils;

import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IStorage;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class VLStorage implements IStorage {
    /**
     * Eight bytes at the start of every stored file; a file whose first eight bytes differ is
     * rejected with -4.
     */
    private static final byte[] VN_STORAGE_MAGIC_NUMBER = {'v', 'n', 'j', 'a', 'c', 'o', 'n', 'd'};
    private final EasyScript mScriptEnv;
    private final String mAppID;
    private final String mStoragePath;

    /**
     * The folder path ends in a separator so keys append directly; a null or empty appID uses the
     * vlstorage folder itself.
     */
    public VLStorage(String appID, EasyScript scriptEnv) {
        mScriptEnv = scriptEnv;
        if (!TextUtils.isEmpty(appID)) {
            this.mAppID = appID;
            this.mStoragePath = VLFileUtil.getInternalFileRootPath() + "vlstorage" + File.separator + appID + File.separator;
        } else {
            this.mAppID = "";
            this.mStoragePath = VLFileUtil.getInternalFileRootPath() + "vlstorage" + File.separator;
        }
    }

    /**
     * Returns null unless the canonical path of folder plus key lies strictly inside the folder.
     * With folder <root>/app/, key "a" passes as <root>/app/a, while "../b" resolves to <root>/b
     * and "." to <root>/app, neither of which starts with "<root>/app/". On success the
     * non-canonical path is returned.
     */
    private String resolveStoragePath(String key) {
        String filePath = mStoragePath + key;
        try {
            String basePath = new File(mStoragePath).getCanonicalPath() + File.separator;
            String targetPath = new File(filePath).getCanonicalPath();
            if (!targetPath.startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return filePath;
    }

    private void callFunction(ScriptValue function, ScriptValue param, Object... args) {
        if (function != null) {
            function.callVoid(param, args);
        }
    }

    /**
     * Posts to the DOM thread and does nothing if the script environment is released; complete
     * always follows fail.
     */
    private void exeFailCallbackOnMain(final ScriptValue params, final ScriptValue failCallback, final ScriptValue completeCallback, final int errorCode) {
        VLThreadManager.getInstance().executeInDomThread(new Runnable() {
            @Override
            public void run() {
                if (mScriptEnv.isReleased()) {
                    return;
                }
                callFunction(failCallback, params, errorCode);
                callFunction(completeCallback, params);
            }
        });
    }

    /**
     * The result is the single argument to success; clear, remove and set pass null.
     */
    private void exeSuccessCallbackOnMain(final ScriptValue params, final ScriptValue successCallback, final ScriptValue completeCallback, final Object result) {
        VLThreadManager.getInstance().executeInDomThread(new Runnable() {
            @Override
            public void run() {
                if (mScriptEnv.isReleased()) {
                    return;
                }
                callFunction(successCallback, params, result);
                callFunction(completeCallback, params);
            }
        });
    }

    /**
     * A missing header counts as expired. mExpires is compared with System.currentTimeMillis(), so
     * it is an absolute time in milliseconds, and 0 or less never expires.
     */
    private boolean expired(HeaderInfo headerInfo) {
        if (headerInfo == null) {
            return true;
        }
        return headerInfo.mExpires > 0 && headerInfo.mExpires < System.currentTimeMillis();
    }

    /**
     * A null array, meaning the file was not read, gives -1, and a magic mismatch gives -4. A
     * declared size larger than the file gives -5, as does an IOException from running out of
     * bytes mid-header once the finally block has closed the stream.
     */
    private HeaderInfo getHeaderInfo(byte[] headerBody) {
        if (headerBody == null) {
            return new HeaderInfo(-1);
        }
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(headerBody));
        try {
            for (int i = 0; i < VN_STORAGE_MAGIC_NUMBER.length; i++) {
                byte b = stream.readByte();
                if (VN_STORAGE_MAGIC_NUMBER[i] != b) {
                    return new HeaderInfo(-4);
                }
            }
            int headerLength = stream.readInt();
            char version = stream.readChar();
            char dataType = stream.readChar();
            long expires = stream.readLong();
            int bodyLength = stream.readInt();
            // A 28-byte header with bodyLength 10 needs at least 38 bytes; trailing bytes beyond
            // that are tolerated.
            if (headerLength + bodyLength > headerBody.length) {
                return new HeaderInfo(-5);
            }
            return new HeaderInfo(version, dataType, headerLength, expires, bodyLength);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new HeaderInfo(-5);
    }

    /**
     * Anything that is not a String is cast to a script value and stored as JSON text; both paths
     * use the platform default charset, which getStorage's String constructor also uses.
     */
    private byte[] objectToBytes(Object data) {
        if (data instanceof String) {
            String stringData = (String) data;
            return stringData.getBytes();
        }

        return EasyScript.parseJsonString((ScriptValue) data).getBytes();
    }

    /**
     * null when VLFileUtil.readFile reports failure, which getHeaderInfo turns into -1.
     */
    private byte[] readFile(String filePath) {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        try {
            boolean readResult = VLFileUtil.readFile(filePath, ostream);
            if (!readResult) {
                return null;
            }
            return ostream.toByteArray();
        } finally {
            try {
                ostream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the DOM thread and releases nothing if the environment is already released.
     * originData is non-null only from setStorage, where the data value was fetched from the
     * original parameter instead of the twin.
     */
    private void releaseParams(final ScriptValue params, final Object originData, final ScriptValue successCallback, final ScriptValue failCallback, final ScriptValue completeCallback) {
        VLThreadManager.getInstance().executeInDomThread(new Runnable() {
            @Override
            public void run() {
                if (mScriptEnv.isReleased()) {
                    return;
                }
                params.release();
                EasyScript.release(originData);
                if (successCallback != null) {
                    successCallback.release();
                }
                if (failCallback != null) {
                    failCallback.release();
                }
                if (completeCallback != null) {
                    completeCallback.release();
                }
            }
        });
    }

    /**
     * Used when getStorage meets an expired entry: -1 for an empty or out-of-folder key, 0 when
     * deleted, -3 when deletion fails; that caller ignores the code.
     */
    private int removeStorageSync(String key) {
        if (Utils.isEmptyString(key)) {
            return -1;
        }
        String storagePath = resolveStoragePath(key);
        if (storagePath == null) {
            return -1;
        }
        boolean deleteSucceed = VLFileUtil.deleteFile(storagePath);
        if (deleteSucceed) {
            return 0;
        }
        return -3;
    }

    /**
     * Builds the whole file in memory and writes it with one call; an IOException gives -3.
     */
    private int writeDataToFile(byte[] valueBytes, char dataType, long expires, String filePath) {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(ostream);
        try {
            // 8 magic + 4 header length + 2 version + 2 type + 8 expiry + 4 body length = 28, so
            // the value starts at byte 28.
            int headerLength = 8 + 2 + 2 + 4 + 4 + 8;
            dataOutputStream.write(VN_STORAGE_MAGIC_NUMBER);
            dataOutputStream.writeInt(headerLength);
            //版本
            dataOutputStream.writeChar(1);
            //value类型
            dataOutputStream.writeChar(dataType);
            dataOutputStream.writeLong(expires);
            dataOutputStream.writeInt(valueBytes.length);
            dataOutputStream.write(valueBytes);
            VLFileUtil.writeData2File(this.mStoragePath, ostream.toByteArray(), filePath);
        } catch (IOException e) {
            return -3;
        } finally {
            try {
                ostream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void clearStorage(ScriptValue parameter) {
        // Only success and complete are taken, because clearing has no fail path: success follows
        // deleteAllFolders in every case.
        final ScriptValue params = parameter.twin();
        final ScriptValue successCallback = EasyScript.getFunction(params, "success");
        final ScriptValue completeCallback = EasyScript.getFunction(params, "complete");

        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                VLFileUtil.deleteAllFolders(mStoragePath);
                exeSuccessCallbackOnMain(params, successCallback, completeCallback, null);
                releaseParams(params, null, successCallback, null, completeCallback);
            }
        });
    }

    @Override
    public void getStorage(ScriptValue parameter) {
        final ScriptValue params = parameter.twin();
        final ScriptValue successCallback = EasyScript.getFunction(params, "success");
        final ScriptValue failCallback = EasyScript.getFunction(params, "fail");
        final ScriptValue completeCallback = EasyScript.getFunction(params, "complete");

        // An empty key, or one that escapes the storage folder, fails with -6 before any IO is
        // scheduled.
        final String key = params.getString("key");
        if (Utils.isEmptyString(key)) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, null, successCallback, failCallback, completeCallback);
            return;
        }
        final String filePath = resolveStoragePath(key);
        if (filePath == null) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, null, successCallback, failCallback, completeCallback);
            return;
        }

        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                byte[] fileBytes = readFile(filePath);
                final HeaderInfo headerInfo = getHeaderInfo(fileBytes);
                // Header errors go straight to fail; an expired entry is deleted and fails with
                // -2; otherwise only the body is decoded.
                if (headerInfo.mErrorCode != 0) {
                    exeFailCallbackOnMain(params, failCallback, completeCallback, headerInfo.mErrorCode);
                } else if (expired(headerInfo)) {
                    removeStorageSync(key);
                    exeFailCallbackOnMain(params, failCallback, completeCallback, -2);
                } else {
                    // Decodes bodyLength bytes starting after the header, for example bytes 28
                    // through 37 for a 10-byte body.
                    final Object data = new String(fileBytes, headerInfo.mHeaderLength, headerInfo.mBodyLength);
                    VLThreadManager.getInstance().postDom(new Runnable() {
                        @Override
                        public void run() {
                            if (mScriptEnv.isReleased()) {
                                return;
                            }
                            Object result = data;
                            // Type 0 marks JSON written from a script value and is parsed back,
                            // while type 1 returns the stored String; a null parse result fails
                            // with -5.
                            if (headerInfo.mDataType == 0) {
                                result = EasyScript.parseScriptValue(params.getContext(), (String) data);
                            }
                            if (result == null) {
                                exeFailCallbackOnMain(params, failCallback, completeCallback, -5);
                            } else {
                                exeSuccessCallbackOnMain(params, successCallback, completeCallback, result);
                            }
                        }
                    });
                }
                // Release is scheduled in every branch, from the IO thread.
                releaseParams(params, null, successCallback, failCallback, completeCallback);
            }
        });
    }

    @Override
    public void removeStorage(ScriptValue parameter) {
        final ScriptValue params = parameter.twin();
        final ScriptValue successCallback = EasyScript.getFunction(params, "success");
        final ScriptValue failCallback = EasyScript.getFunction(params, "fail");
        final ScriptValue completeCallback = EasyScript.getFunction(params, "complete");

        final String key = params.getString("key");
        if (Utils.isEmptyString(key)) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, null, successCallback, failCallback, completeCallback);
            return;
        }
        final String filePath = resolveStoragePath(key);
        if (filePath == null) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, null, successCallback, failCallback, completeCallback);
            return;
        }
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                // A false return from deleteFile fails with -3.
                boolean didSuccess = VLFileUtil.deleteFile(filePath);
                if (didSuccess) {
                    exeSuccessCallbackOnMain(params, successCallback, completeCallback, null);
                } else {
                    exeFailCallbackOnMain(params, failCallback, completeCallback, -3);
                }
                releaseParams(params, null, successCallback, failCallback, completeCallback);
            }
        });
    }

    @Override
    public void setStorage(ScriptValue parameter) {
        // data is read from the original parameter before twinning. Null or undefined data turns
        // the call into removeStorage, which twins the parameter itself, so only the fetched data
        // is released here.
        final Object originData = parameter.get("data");
        if (originData == null || originData instanceof ScriptValue && ((ScriptValue) originData).isUndefined()) {
            removeStorage(parameter);
            EasyScript.release(originData);
            return;
        }
        final ScriptValue params = parameter.twin();
        final ScriptValue successCallback = EasyScript.getFunction(params, "success");
        final ScriptValue failCallback = EasyScript.getFunction(params, "fail");
        final ScriptValue completeCallback = EasyScript.getFunction(params, "complete");

        String key = params.getString("key");
        if (Utils.isEmptyString(key)) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, originData, successCallback, failCallback, completeCallback);
            return;
        }
        final String filePath = resolveStoragePath(key);
        if (filePath == null) {
            exeFailCallbackOnMain(params, failCallback, completeCallback, -6);
            releaseParams(params, originData, successCallback, failCallback, completeCallback);
            return;
        }

        // Without a numeric expires field 0 is written, which never expires. A double is truncated
        // toward zero, so 1500000000000.9 is stored as 1500000000000.
        long expires = 0;
        // 5 and 6: integer and double value types; a time in ms is beyond int and reads as double
        int expiresType = params.typeOf("expires");
        if (expiresType == 5 || expiresType == 6) {
            expires = (long) params.getDouble("expires");
        }

        // Type 1 for String data and 0 for everything else, which is how getStorage decides
        // whether to parse the body back.
        final char dataType = originData instanceof String ? (char) 1 : (char) 0;
        // Serialized on the calling thread, so the IO task carries only bytes.
        final byte[] valueBytes = objectToBytes(originData);
        final long finalExpires = expires;

        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {

                int code = writeDataToFile(valueBytes, dataType, finalExpires, filePath);
                if (code == 0) {
                    exeSuccessCallbackOnMain(params, successCallback, completeCallback, null);
                } else {
                    exeFailCallbackOnMain(params, failCallback, completeCallback, code);
                }
                releaseParams(params, originData, successCallback, failCallback, completeCallback);
            }
        });
    }

    /**
     * Either a decoded header or an error holder. mErrorCode is 0 only from the full constructor,
     * and the error constructor sets every other field to -1.
     */
    public static class HeaderInfo {
        private final int mVersion;
        private final int mDataType;
        private final int mHeaderLength;
        private final long mExpires;
        private final int mBodyLength;
        private final int mErrorCode;

        public HeaderInfo(int version, int dataType, int headerLength, long expires, int bodyLength) {
            this.mErrorCode = 0;
            this.mVersion = version;
            this.mDataType = dataType;
            this.mHeaderLength = headerLength;
            this.mExpires = expires;
            this.mBodyLength = bodyLength;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        public HeaderInfo(int errorCode) {
            this.mErrorCode = errorCode;
            this.mDataType = -1;
            this.mVersion = -1;
            this.mHeaderLength = -1;
            this.mExpires = -1;
            this.mBodyLength = -1;
        }
    }
}
