/*
 * HTTP-transport record. Its target file name is the explicit mTargetFileName when one is set;
 * otherwise it is derived from the download URL.
 */
package com.tencent.submarine.basic.downloadimpl.meta;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.base.DownloadBuilder;
import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.submarine.basic.downloadimpl.utils.DownloadUtils;

public class HttpRecord extends DefaultRecord {

    public HttpRecord(@NonNull DownloadBuilder builder) {
        super(TransportType.HTTP, builder);
    }

    @Override
    public String getTargetFileName() {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the MD5 of
        // the URL.
        if (TextUtils.isEmpty(mTargetFileName)) {
            return DownloadUtils.makeFileName(this);
        }
        return mTargetFileName;
    }
}
