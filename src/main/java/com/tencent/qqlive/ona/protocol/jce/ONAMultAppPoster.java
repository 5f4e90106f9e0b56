/*
 * Holds a list of GameDownloadItemData entries plus showNum. The list is encoded as required JCE
 * tag 0 and the int as optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAMultAppPoster extends JceStruct {
    public static ArrayList<GameDownloadItemData> cache_appList;
    public int showNum = 0;
    public ArrayList<GameDownloadItemData> appList = null;

    public ONAMultAppPoster() {
    }

    public ONAMultAppPoster(ArrayList<GameDownloadItemData> appList, int showNum) {
        this.appList = appList;
        this.showNum = showNum;
    }

    static {
        // The single element is the template that tells the stream each list entry is a
        // GameDownloadItemData.
        cache_appList = new ArrayList<>();
        cache_appList.add(new GameDownloadItemData());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.appList = (ArrayList) jceInputStream.read(cache_appList, 0, true);
        // The current value is passed as the default, so showNum keeps 0 when tag 1 is absent.
        this.showNum = jceInputStream.read(this.showNum, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appList, 0);
        jceOutputStream.write(this.showNum, 1);
    }
}
