/*
 * Holds an optional list of VideoBaseParams at tag 0, decoded with the shared one-element
 * cache_downloadCopyrightItems as its element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListRequest extends JceStruct {
    public static ArrayList<VideoBaseParams> cache_downloadCopyrightItems = new ArrayList<>();
    public ArrayList<VideoBaseParams> downloadCopyrightItems = null;

    static {
        cache_downloadCopyrightItems.add(new VideoBaseParams());
    }

    public CheckDownloadCopyrightListRequest() {
    }

    public CheckDownloadCopyrightListRequest(ArrayList<VideoBaseParams> downloadCopyrightItems) {
        this.downloadCopyrightItems = downloadCopyrightItems;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Optional here, unlike the required lists in ChatUserInfo, so a stream without tag 0
        // decodes without error.
        this.downloadCopyrightItems = (ArrayList) jceInputStream.read(cache_downloadCopyrightItems, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list is skipped entirely, which a reader sees the same as an absent tag 0.
        if (this.downloadCopyrightItems != null) {
            jceOutputStream.write(this.downloadCopyrightItems, 0);
        }
    }
}
