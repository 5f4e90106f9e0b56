/*
 * Encodes a request built from a version, a user id, two short codes and up to two optional login
 * token structs, using JCE tags 1 to 6. Numbering starts at 1, not 0, and readFrom and writeTo
 * must keep the same numbering for the peer to decode it. Tags 1 to 3 are required on read; tags 4
 * to 6 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InsertOneUserRequest extends JceStruct
{
	/**
	 * Shared prototypes that only tell the reader which struct types to decode for tags 5 and 6.
	 */
	public static STWxToken cache_stWxToken = new STWxToken();
	public static STPtLoginToken cache_stPtLoginToken = new STPtLoginToken();
	public int dwVersion = 0;//版本号
	public long dwUserId = 0L;//用户id
	public short cFrom = 0;//客户端类型
	public short cType = 0;//登录态类型
	public STWxToken stWxToken = null;//微信登陆态
	public STPtLoginToken stPtLoginToken = null;

	public InsertOneUserRequest()
	{
	}

	public InsertOneUserRequest(int dwVersion, long dwUserId, short cFrom, short cType, STWxToken stWxToken, STPtLoginToken stPtLoginToken)
	{
		this.dwVersion = dwVersion;
		this.dwUserId = dwUserId;
		this.cFrom = cFrom;
		this.cType = cType;
		this.stWxToken = stWxToken;
		this.stPtLoginToken = stPtLoginToken;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.dwVersion = readIs.read(this.dwVersion, 1, true);
		this.dwUserId = readIs.read(this.dwUserId, 2, true);
		this.cFrom = readIs.read(this.cFrom, 3, true);
		this.cType = readIs.read(this.cType, 4, false);
		this.stWxToken = (STWxToken)readIs.read(cache_stWxToken, 5, false);
		this.stPtLoginToken = (STPtLoginToken)readIs.read(cache_stPtLoginToken, 6, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.dwVersion, 1);
		writeOs.write(this.dwUserId, 2);
		writeOs.write(this.cFrom, 3);
		writeOs.write(this.cType, 4);
		// A null token is omitted, which the reader accepts because tags 5 and 6 are optional.
		if (this.stWxToken != null)
		{
			writeOs.write(this.stWxToken, 5);
		}
		if (this.stPtLoginToken != null)
		{
			writeOs.write(this.stPtLoginToken, 6);
		}
	}

}
