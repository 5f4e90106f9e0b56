/*
 * Mutable holder for the outcome of decoding a response: a result code, the response header, an
 * error-code type string, any throwable and the typed response struct. Fields start unset and are
 * filled through setters. Nothing is validated or derived here, so callers read back exactly what
 * was set.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

class VBJCEUnPackageStructResult<T extends JceStruct> {
	/**
	 * Stays 0 unless setResultCode is called.
	 */
	private int		mResultCode;

	private ResponseHead mResponseHeader;

	private String	mErrorCodeType;

	private Throwable mThrowable;
	private T	mResponseStruct;

	public String getErrorCodeType() {
		return mErrorCodeType;
	}

	public T getResponse() {
		return mResponseStruct;
	}

	public ResponseHead getResponseHeader() {
		return mResponseHeader;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public Throwable getThrowable() {
		return mThrowable;
	}

	public void setErrorCodeType(String errorCodeType) {
		this.mErrorCodeType = errorCodeType;
	}

	public void setResponse(T response) {
		this.mResponseStruct = response;
	}

	public void setResponseHeader(ResponseHead responseHeader) {
		this.mResponseHeader = responseHeader;
	}

	public void setResultCode(int resultCode) {
		this.mResultCode = resultCode;
	}

	public void setThrowable(Throwable throwable) {
		this.mThrowable = throwable;
	}
}
