/*
 * Request for praise data on a list of IdData entries plus a flag, under JCE tags 0 and 1; both
 * tags are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InteractPraiseGetRequest extends JceStruct
{
	/**
	 * One-element list whose IdData element tells the reader what type to decode the list items
	 * as.
	 */
	public static ArrayList<IdData> cache_vIds;
	public ArrayList<IdData> vIds = null;
	/**
	 * Starts true on an object built with the no-argument constructor.
	 */
	public boolean bGetRelation = true;

	public InteractPraiseGetRequest()
	{
	}

	public InteractPraiseGetRequest(ArrayList<IdData> vIds, boolean bGetRelation)
	{
		this.vIds = vIds;
		this.bGetRelation = bGetRelation;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.vIds = (ArrayList<IdData>)readIs.read(cache_vIds, 0, true);
		this.bGetRelation = readIs.read(this.bGetRelation, 1, true);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.vIds, 0);
		writeOs.write(this.bGetRelation, 1);
	}

	static
	{
		cache_vIds = new ArrayList();
		IdData data = new IdData();
		cache_vIds.add(data);
	}
}
