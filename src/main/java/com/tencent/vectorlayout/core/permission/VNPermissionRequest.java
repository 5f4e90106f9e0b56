/*
 * Holds the permissions to ask for, an optional caller tag and the callback that receives the
 * response. Each build() call assigns a new code from a process-wide counter, so a response can be
 * matched back to its request by that code. The Builder only collects references, and the private
 * constructor copies them into the request.
 */
package com.tencent.vectorlayout.core.permission;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.util.concurrent.atomic.AtomicInteger;

public class VNPermissionRequest {

    /**
     * Shared by all requests and threads. incrementAndGet starts from 0, so the first request gets
     * code 1 and later ones get 2, 3 and so on.
     */
    private static final AtomicInteger REQUEST_CODE_GENERATOR = new AtomicInteger();

    @IntRange(from = 0)
    private int mCode;

    @NonNull
    @Size(min = 1)
    private String[] mPermissions;

    @Nullable
    private Object mTag;

    @NonNull
    private IVNPermissionRequestCallback mCallback;

    private int generateCode() {
        return REQUEST_CODE_GENERATOR.incrementAndGet();
    }

    @Nullable
    public IVNPermissionRequestCallback getCallback() {
        return mCallback;
    }

    public int getCode() {
        return mCode;
    }

    @NonNull
    @Size(min = 1)
    public String[] getPermissions() {
        return mPermissions;
    }

    @Nullable
    public Object getTag() {
        return mTag;
    }

    /**
     * The code is taken at construction, so building twice from one Builder gives two requests
     * with different codes but the same permissions array, tag and callback references.
     */
    private VNPermissionRequest(VNPermissionRequest.Builder builder) {
        this.mCode = generateCode();
        this.mTag = builder.mTag;
        this.mPermissions = builder.mPermissions;
        this.mCallback = builder.mCallback;
    }

    public static final class Builder {

        private Object mTag;

        private String[] mPermissions;
        private IVNPermissionRequestCallback mCallback;

        public VNPermissionRequest build() {
            return new VNPermissionRequest(this);
        }

        public Builder callback(IVNPermissionRequestCallback callback) {
            mCallback = callback;
            return this;
        }

        /**
         * Stores the array reference as given, so later changes to its elements show up in every
         * request built from it.
         */
        public Builder permissions(@NonNull @Size(min = 1) String[] permissions) {
            mPermissions = permissions;
            return this;
        }

        public Builder tag(Object tag) {
            mTag = tag;
            return this;
        }
    }
}
