/*
 * Pairs a list of Poster items with a list of ActorInfo items and two report strings, read and
 * written on JCE tags 1 to 4. Numbering begins at tag 1 and tag 0 is never used, so a peer must
 * use the same numbers. Both lists are required and written unconditionally, and the report
 * strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanCreateList extends JceStruct {
	public ONAFanCreateList() {
		this.posterList = null;
		this.actorList = null;
		this.reportParams = "";
		this.reportKey = "";
	}

	public static ArrayList<Poster> cache_posterList;
	public static ArrayList<ActorInfo> cache_actorList;
	public ArrayList<Poster> posterList;
	public ArrayList<ActorInfo> actorList;
	public String reportParams;
	public String reportKey;

	public ONAFanCreateList(ArrayList<Poster> posterList, ArrayList<ActorInfo> actorList, String reportParams, String reportKey) {
		this.posterList = posterList;
		this.actorList = actorList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	static {
		// Each cache list holds one default element so the reader knows which type to build for
		// tags 1 and 2.
		cache_posterList = new ArrayList<Poster>();
		Poster poster = new Poster();
		cache_posterList.add(poster);
		cache_actorList = new ArrayList<ActorInfo>();
		ActorInfo actorInfo = new ActorInfo();
		cache_actorList.add(actorInfo);
	}

	public void readFrom(JceInputStream _is) {
		this.posterList = ((ArrayList<Poster>) _is.read(cache_posterList, 1, true));
		this.actorList = ((ArrayList<ActorInfo>) _is.read(cache_actorList, 2, true));
		this.reportParams = _is.readString(3, false);
		this.reportKey = _is.readString(4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.posterList, 1);
		_os.write(this.actorList, 2);

		if(this.reportParams != null) _os.write(this.reportParams, 3);
		if(this.reportKey != null) _os.write(this.reportKey, 4);
	}
}
