/*
 * Returns an error code and a list of TempletLine entries; both tags are required on read and
 * written unconditionally. The static one-element cache_data list tells the reader the element
 * type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanGetNewLineResponse extends JceStruct
{

	public FanTuanGetNewLineResponse()
	{
		errCode = 0;
		data = null;
	}

	public FanTuanGetNewLineResponse(int errCode, ArrayList<TempletLine> data)
	{
		this.errCode = 0;
		this.data = null;
		this.errCode = errCode;
		this.data = data;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
		// Unlike most lists in these structs, data is required: a stream without tag 1 fails to
		// decode, and writeTo does not check data for null.
		data = (ArrayList)jceinputstream.read(cache_data, 1, true);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		jceoutputstream.write(data, 1);
	}

	public int errCode;
	public ArrayList<TempletLine> data;
	public static ArrayList<TempletLine> cache_data;

	static 
	{
		cache_data = new ArrayList<>();
		TempletLine line = new TempletLine();
		cache_data.add(line);
	}

}
