/*
 * Frames a third-party push struct, supplied through setRequest, in the same
 * STX/length/version/command/sequence/ETX layout as the other requests.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OtherAppPushRequest extends PushRequest {
	private ThirdPushRequest request;

	public void setRequest(ThirdPushRequest request) {
		this.request = request;
	}

	@Override
	public byte[] toBytes() {
		DataOutputStream out = null;
		ByteArrayOutputStream byteStream = null;
		try {
			byteStream = new ByteArrayOutputStream();
			out = new DataOutputStream(byteStream);

			// 协议头
			out.writeByte(0x02);
			byte[] data = encodeStruct((JceStruct) request);
			// 协议有效信息长度：数据 + 15字节协议头 + 1字节协议尾
			short length = (short) (data.length + 16);
			// 协议有效信息长度，包括命令码在内
			out.writeShort(length);
			out.writeShort(getVersion());
			// 命令字
			out.writeShort(getCommand());
			// 序列
			out.writeLong(getSeq());
			if (data != null) {
				out.write(data);
			}
			// 协议尾
			out.writeByte(0x03);
			out.flush();
			return byteStream.toByteArray();
		} catch (IOException e) {
		} finally {
			try {
				if (byteStream != null) {
					byteStream.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
		// Returned when a write throws IOException, which is swallowed here.
		return null;
	}

}
