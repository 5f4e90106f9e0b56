/*
 * Wraps a list of OperatorInfo entries as the single required JCE tag 0. The list is read with a
 * one-element template list and written back without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 运营定向tips表
 */
public final class OperatorsConfigInfo extends JceStruct 
{

	/**
	 * 参考 OperatorInfo
	 */
	public ArrayList<OperatorInfo> operatorInfos = null;

	public OperatorsConfigInfo()
	{
	}

	public OperatorsConfigInfo(ArrayList<OperatorInfo> operatorInfos)
	{
		this.operatorInfos = operatorInfos;
	}

	public static ArrayList<OperatorInfo> cache_operatorInfos = new ArrayList<OperatorInfo>();
	/**
	 * The placeholder element tells the decoder that tag 0 holds OperatorInfo structs.
	 */
	static
	{
		cache_operatorInfos.add(new OperatorInfo());
	}

	public void readFrom(JceInputStream _is)
	{
		operatorInfos = (ArrayList<OperatorInfo>) _is.read(cache_operatorInfos, 0, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(operatorInfos, 0);
	}

}
