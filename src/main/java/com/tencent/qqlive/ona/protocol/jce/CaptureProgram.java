/*
 * Pairs a program id with its list of CaptureStrategy entries and encodes them under required JCE
 * tags 0 and 1. When the list is decoded, each element is built as a CaptureStrategy and filled by
 * that class's own readFrom, which in turn reads its feature map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 节目及其捕捉策略列表。
 */
public final class CaptureProgram extends JceStruct {
	
    /**
     * 节目ID。
     */
	public String programId = "";
	
    /**
     * 策略列表。
     */
	public ArrayList<CaptureStrategy> strategyList = null;
	
	/**
	 * Type template passed to read(). Its one default element tells the decoder to build
	 * CaptureStrategy elements. The field is static and shared by every instance.
	 */
	public static ArrayList<CaptureStrategy> cache_strategyList;
	
	static {
		cache_strategyList = new ArrayList<CaptureStrategy>();
		CaptureStrategy strategy = new CaptureStrategy();
		cache_strategyList.add(strategy);
	}

	public CaptureProgram() {
	}

	public CaptureProgram(String programId, ArrayList<CaptureStrategy> strategyList) {
		this.programId = programId;
		this.strategyList = strategyList;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.programId = jceInputStream.readString(0, true);
		this.strategyList = (ArrayList<CaptureStrategy>) jceInputStream.read(cache_strategyList, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.programId, 0);
		jceOutputStream.write(this.strategyList, 1);
	}
}
