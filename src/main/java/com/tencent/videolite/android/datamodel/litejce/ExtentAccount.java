/*
 * Two-field account record: writeTo emits type at tag 0 and accountId at tag 1, and readFrom
 * decodes both at the same tags as required fields.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {

	/**
	 * 账号类型，用于业务标示账号的意义
	 */
	public int type = 0;
	
	/**
	 * 扩帐号的登录
	 */
	public String accountId = "";
	
	
	public ExtentAccount() {
	}
	
	public ExtentAccount(int type, String accountId) {
		this.type = type;
		this.accountId = accountId;
	}
	
	@Override
	public void writeTo(JceOutputStream os) {
		os.write(type, 0);
		// This is written without a null check, so accountId must be set before encoding.
		os.write(accountId, 1);
	}

	@Override
	public void readFrom(JceInputStream is) {
		type = is.read(type, 0, true);
		accountId = is.readString(1, true);
	}
}
