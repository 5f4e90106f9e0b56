/*
 * Pairs a data key with a list of OptionItem choices, both as required JCE tags. The list is
 * decoded with a one-element template list, and both fields are encoded in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OptionGroup extends JceStruct 
{

	/**
	 * 点击标牌的key, 固定kOptionGradeKey， 用于记录选择的档位
	 */
	public String dataKey = "";

	/**
	 * 区间档位
	 */
	public ArrayList<OptionItem> optionList = null;

	public OptionGroup()
	{
	}

	public OptionGroup(String dataKey, ArrayList<OptionItem> optionList)
	{
		this.dataKey = dataKey;
		this.optionList = optionList;
	}

	public static ArrayList<OptionItem> cache_optionList = new ArrayList<OptionItem>();
	static
	{
		cache_optionList.add(new OptionItem());
	}

	public void readFrom(JceInputStream _is)
	{
		dataKey = _is.readString(0, true);
		// A missing tag 0 or 1 makes the stream throw, so a successful read never leaves
		// optionList null.
		optionList = (ArrayList<OptionItem>) _is.read(cache_optionList, 1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(dataKey, 0);
		_os.write(optionList, 1);
	}

}
