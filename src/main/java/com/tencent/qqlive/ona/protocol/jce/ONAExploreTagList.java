/*
 * Models a titled list of ExploreTag entries with a button title and report data, mapped to JCE
 * tags 0 to 4. Title, tag list and button title are required on read and written without null
 * checks, while the two report strings are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAExploreTagList extends JceStruct {
	public static ArrayList<ExploreTag> cache_tagList;
	public String title = "";
	public ArrayList<ExploreTag> tagList = null;
	public String btnTitle = "";
	public String reportKey = "";
	public String reportParams = "";

	public ONAExploreTagList() {
	}

	public ONAExploreTagList(String title, ArrayList<ExploreTag> tagList, String btnTitle, String reportKey, String reportParams) {
		this.title = title;
		this.tagList = tagList;
		this.btnTitle = btnTitle;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, true);
		this.tagList = ((ArrayList<ExploreTag>) _is.read(cache_tagList, 1, true));
		this.btnTitle = _is.readString(2, true);
		this.reportKey = _is.readString(3, false);
		this.reportParams = _is.readString(4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.title, 0);
		_os.write(this.tagList, 1);
		_os.write(this.btnTitle, 2);
		if (this.reportKey != null) {
			_os.write(this.reportKey, 3);
		}
		if (this.reportParams != null) {
			_os.write(this.reportParams, 4);
		}
	}

	static {
		// The lone ExploreTag in this list is the element-type template passed to the reader for
		// tag 1.
		cache_tagList = new ArrayList<ExploreTag>();
		ExploreTag exploreTag = new ExploreTag();
		cache_tagList.add(exploreTag);
	}
}
