/*
 * Request carrying a switch type and an operation as two optional ints on JCE tags 0 and 1. Both
 * are always written, and on read a missing tag keeps the field's current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetCommonSwitchRequest extends com.qq.taf.jce.JceStruct {

	/**
	 * 操作的开关类型
	 */
	public int type = 0;

	/**
	 * 对开关用的是什么操作
	 */
	public int operation = 0;

	public SetCommonSwitchRequest() {
	}

	public SetCommonSwitchRequest(int type, int operation) {
		this.type = type;

		this.operation = operation;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		type = _is.read(type, 0, false);
				operation = _is.read(operation, 1, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(type, 0);
		_os.write(operation, 1);
	}

}
