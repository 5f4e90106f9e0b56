/*
 * Holds everything needed to send one JCE request: the typed request struct, its command id,
 * request id, scene, protocol and content types, auto flag, cellular preference, and the business,
 * request and safe headers. Instances are made through the nested Builder, which keeps its own
 * defaults and copies them into a new request in build(). The public setters then let later stages
 * overwrite single fields on the built object. The security callback info is not part of the
 * Builder, so it stays null until setSecurityInfo is called.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

public class VBJCERequest<R extends JceStruct> {

    private int mRequestId;
    /**
     * HTTP is the default here too, but the private constructor always overwrites this field with
     * the Builder's value, so this initializer never decides the result.
     */
    private VBJCEProtocolType mProtocolType = VBJCEProtocolType.HTTP;
    private VBJCEContentType mContentType;
    private VBJCEAutoFlag mAutoFlag;
    private boolean mIsTryUseCellularNetwork = false;
    private String mScene;
    private int mCmdId;
    private R mRequest;

    private BusinessHead mBusinessHead;
    private RequestHead mRequestHead;
    private SafeInfo mSafeInfo;
    /**
     * Only set through setSecurityInfo, because the Builder has no field for it.
     */
    private VBJCESceurityCallBackInfo mSecurityInfo;

    public VBJCEAutoFlag getAutoFlag() {
        return mAutoFlag;
    }

    public BusinessHead getBusinessHead() {
        return mBusinessHead;
    }

    public int getCmdId() {
        return mCmdId;
    }

    public VBJCEContentType getContentType() {
        return mContentType;
    }

    public VBJCEProtocolType getProtocolType() {
        return mProtocolType;
    }

    public R getRequest() {
        return mRequest;
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public SafeInfo getSafeInfo() {
        return mSafeInfo;
    }

    public String getScene() {
        return mScene;
    }

    public VBJCESceurityCallBackInfo getSecurityInfo() {
        return mSecurityInfo;
    }

    public boolean isTryUseCellularNetwork() {
        return mIsTryUseCellularNetwork;
    }

    public void setAutoFlag(VBJCEAutoFlag autoFlag) {
        this.mAutoFlag = autoFlag;
    }

    public void setBusinessHead(BusinessHead mBusinessHead) {
        this.mBusinessHead = mBusinessHead;
    }

    public void setCmdId(int cmdId) {
        this.mCmdId = cmdId;
    }

    public void setContentType(VBJCEContentType contentType) {
        this.mContentType = contentType;
    }

    public void setProtocolType(VBJCEProtocolType protocolType) {
        this.mProtocolType = protocolType;
    }

    public void setRequest(R request) {
        this.mRequest = request;
    }

    public void setRequestHead(RequestHead requestHead) {
        this.mRequestHead = requestHead;
    }

    public void setRequestId(int requestId) {
        this.mRequestId = requestId;
    }

    public void setScene(String scene) {
        this.mScene = scene;
    }

    public void setSecurityInfo(VBJCESceurityCallBackInfo vbjceSceurityCallBackInfo) {
        this.mSecurityInfo = vbjceSceurityCallBackInfo;
    }

    /**
     * Builder fields are copied by reference. Struct objects such as the headers therefore stay
     * shared with the Builder, but reassigning a Builder field later does not change a request
     * that is already built. The cast to R is unchecked: a mismatched struct type only fails with
     * ClassCastException when a caller reads getRequest() into an R variable.
     */
    private VBJCERequest(Builder builder) {
        mContentType = builder.mContentType;
        mCmdId = builder.mCmdId;
        mScene = builder.mScene;
        mRequestId = builder.mRequestId;
        mRequest = (R)builder.mRequest;
        mAutoFlag = builder.mAutoFlag;
        mBusinessHead = builder.mBusinessHead;
        mRequestHead = builder.mRequestHead;
        mIsTryUseCellularNetwork = builder.mIsTryUseCellularNetwork;
        mProtocolType = builder.mProtocolType;
        mSafeInfo = builder.mSafeInfo;
    }

    /**
     * Fluent builder whose setters return this so calls chain. build() can be called more than
     * once, and each call makes a separate request from the current values.
     */
    public static class Builder {
        private VBJCEProtocolType mProtocolType = VBJCEProtocolType.HTTP;
        /**
         * Content type defaults to JCE and the auto flag to Unknown. Cmd id and request id default
         * to 0, scene to null, and every header struct to null.
         */
        private VBJCEContentType mContentType = VBJCEContentType.JCE;
        private VBJCEAutoFlag mAutoFlag = VBJCEAutoFlag.Unknown;
        private boolean mIsTryUseCellularNetwork = false;
        private String mScene;
        private JceStruct mRequest;
        private BusinessHead mBusinessHead;
        private RequestHead mRequestHead;
        private int mCmdId;
        private int mRequestId;
        private SafeInfo mSafeInfo;

        /**
         * Raw type: the result is an unparameterized VBJCERequest, so callers assign it to a typed
         * variable through an unchecked conversion.
         */
        public VBJCERequest build() {
            return new VBJCERequest(this);
        }

        public VBJCERequest.Builder setAutoFlag(VBJCEAutoFlag autoFlag) {
            mAutoFlag = autoFlag;
            return this;
        }

        public VBJCERequest.Builder setBusinessHead(BusinessHead businessHead) {
            mBusinessHead = businessHead;
            return this;
        }

        public VBJCERequest.Builder setCmdId(int cmdId) {
            mCmdId = cmdId;
            return this;
        }

        public VBJCERequest.Builder setContentType(VBJCEContentType contentType) {
            mContentType = contentType;
            return this;
        }

        public VBJCERequest.Builder setProtocolType(VBJCEProtocolType protocolType) {
            this.mProtocolType = protocolType;
            return this;
        }

        public VBJCERequest.Builder setRequest(JceStruct request) {
            mRequest = request;
            return this;
        }

        public VBJCERequest.Builder setRequestHead(RequestHead requestHead) {
            mRequestHead = requestHead;
            return this;
        }

        public VBJCERequest.Builder setRequestId(int requestId) {
            mRequestId = requestId;
            return this;
        }

        public VBJCERequest.Builder setSafeInfo(SafeInfo safeInfo) {
            this.mSafeInfo = safeInfo;
            return this;
        }

        public VBJCERequest.Builder setScene(String scene) {
            mScene = scene;
            return this;
        }

        public VBJCERequest.Builder setTryUseCellularNetwork(boolean isTryUseCellularNetwork) {
            this.mIsTryUseCellularNetwork = isTryUseCellularNetwork;
            return this;
        }

        public Builder() {
        }
    }
}
