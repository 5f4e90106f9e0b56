/*
 * Returns a required errCode at tag 0 and an optional list of CheckDownloadCopyrightResult at tag
 * 1, decoded through the shared cache_downloadCopyrightResults template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListResponse extends JceStruct {
    public static ArrayList<CheckDownloadCopyrightResult> cache_downloadCopyrightResults = new ArrayList<>();
    public ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults = null;
    public int errCode = 0;

    static {
        // One placeholder element fixes the list's element type for decoding; it is a template,
        // not result data.
        cache_downloadCopyrightResults.add(new CheckDownloadCopyrightResult());
    }

    public CheckDownloadCopyrightListResponse() {
    }

    public CheckDownloadCopyrightListResponse(int errCode, ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults) {
        this.errCode = errCode;
        this.downloadCopyrightResults = downloadCopyrightResults;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The list is optional, so it may be missing from the stream, while errCode must be
        // present.
        this.downloadCopyrightResults = (ArrayList) jceInputStream.read(cache_downloadCopyrightResults, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode always goes out, even when 0, and the list only when non-null.
        jceOutputStream.write(this.errCode, 0);
        if (this.downloadCopyrightResults != null) {
            jceOutputStream.write(this.downloadCopyrightResults, 1);
        }
    }
}
