/*
 * Wraps one required list of strings at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TextConfigInfo extends JceStruct {
    public ArrayList<String> textList;

    public TextConfigInfo() {
    	this.textList = null;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The list tag is required, and the single empty-string element in cache_textList tells
        // read that the elements are Strings.
        this.textList = (ArrayList<String>) jceInputStream.read(cache_textList, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, while the no-arg constructor sets textList to null, so
        // assign the list before calling writeTo.
        jceOutputStream.write(this.textList, 0);
    }

    public TextConfigInfo(ArrayList<String> textList) {
    	this.textList = textList;
    }
    public static ArrayList<String> cache_textList = new ArrayList<String>();
    static {
        cache_textList.add("");
    }
}
