/*
 * P2P-transport record. Its target file name is always the MD5 of the download URL, so any
 * mTargetFileName is ignored.
 */
package com.tencent.submarine.basic.downloadimpl.meta;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.base.DownloadBuilder;
import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.submarine.basic.downloadimpl.utils.DownloadUtils;

public class P2pRecord extends DefaultRecord {

    public P2pRecord(@NonNull DownloadBuilder builder) {
        super(TransportType.P2P, builder);
    }

    @Override
    public String getTargetFileName() {
        return DownloadUtils.makeFileName(this);
    }
}
