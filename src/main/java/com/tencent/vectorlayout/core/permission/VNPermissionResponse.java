/*
 * Carries the outcome of a permission request: the request code, the permissions asked for, an int
 * array of results and the request's tag. A Builder collects these values, and build() hands them
 * to the private constructor, which stores the references without copying the arrays.
 */
package com.tencent.vectorlayout.core.permission;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

public class VNPermissionResponse {

    @IntRange(from = 0)
    private int mCode;

    @NonNull
    @Size(min = 1)
    private String[] mPermissions;

    @NonNull
    @Size(min = 1)
    private int[] mResults;

    @Nullable
    private Object mTag;

    public int getCode() {
        return mCode;
    }

    @NonNull
    @Size(min = 1)
    public String[] getPermissions() {
        return mPermissions;
    }

    @NonNull
    @Size(min = 1)
    public int[] getResults() {
        return mResults;
    }

    public Object getTag() {
        return mTag;
    }


    /**
     * The arrays are stored by reference and not cloned, so a Builder reused after build() shares
     * them with every response it built.
     */
    private VNPermissionResponse(VNPermissionResponse.Builder builder) {
        this.mCode = builder.mCode;
        this.mTag = builder.mTag;
        this.mPermissions = builder.mPermissions;
        this.mResults = builder.mResults;
    }

    public static final class Builder {

        /**
         * Defaults to -1 (PERMISSION_REQUEST_CODE_NOT_GENERATE), so a response built without
         * code() can be told apart from generated request codes, which start at 1.
         */
        private int mCode = IVNPermissionRequestManager.PERMISSION_REQUEST_CODE_NOT_GENERATE;

        private Object mTag;

        private String[] mPermissions;

        private int[] mResults;

        public VNPermissionResponse build() {
            return new VNPermissionResponse(this);
        }

        public Builder code(int code) {
            mCode = code;
            return this;
        }

        public Builder permissions(@NonNull @Size(min = 1) String[] permissions) {
            mPermissions = permissions;
            return this;
        }

        public Builder results(@NonNull @Size(min = 1) int[] results) {
            mResults = results;
            return this;
        }

        public Builder tag(Object tag) {
            mTag = tag;
            return this;
        }
    }
}
