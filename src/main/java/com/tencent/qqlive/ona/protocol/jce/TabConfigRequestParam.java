/*
 * Carries the request parameters for tab configuration as a JCE struct: an optional profile at tag
 * 0 and a map from string keys to string lists at tag 1. readFrom fills both fields from a stream,
 * and writeTo emits only the non-null ones, so a peer reading an unset field finds its tag absent.
 * The tag numbers in both methods must stay equal, or encoded data stops matching.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 请求参数
 */
public final class TabConfigRequestParam extends JceStruct {

	/**
	 * Static prototypes passed to the decoder so it knows which types to build for tags 0 and 1.
	 * They are shared by all instances and serve only as type samples.
	 */
	public static TabConfigProfile cache_tabConfigProfile = new TabConfigProfile();
	public static Map<String, ArrayList<String>> cache_tabKeyMap = new HashMap<String, ArrayList<String>>();

	static {
		// A single empty-string key mapped to a one-element list gives the decoder a sample key,
		// value and element type for the map.
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
	    cache_tabKeyMap.put("", list);
	}
    private static final long serialVersionUID = 0L;
    
    //tab配置方案
    @Nullable
    public TabConfigProfile tabConfigProfile = null;
    
    //tab匹配的key
    @Nullable
    public Map<String, ArrayList<String>> tabKeyMap = null;

	public TabConfigRequestParam() {
	}

	public TabConfigRequestParam(
			TabConfigProfile tabConfigProfile, 
			Map<String, ArrayList<String>> tabKeyMap) {
		this.tabConfigProfile = tabConfigProfile;
		this.tabKeyMap = tabKeyMap;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.tabConfigProfile = (TabConfigProfile) _is.read(cache_tabConfigProfile, 0, false);
		this.tabKeyMap = (Map<String, ArrayList<String>>) _is.read(cache_tabKeyMap, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != tabConfigProfile) {
            _os.write(tabConfigProfile, 0);
        }
        if (null != tabKeyMap) {
            _os.write(tabKeyMap, 1);
        }
	}

}
