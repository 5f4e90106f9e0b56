/*
 * Reads a stored id from a file named getKey(type) under ".omgid/dirs/" in the external files
 * directory. It returns an empty string when storage is not mounted now, or was not mounted when
 * the root path was resolved in the constructor.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.text.TextUtils;

public class FileMidReader extends MidReader {
    private String baseDir;

    public FileMidReader(Context cx) {
        super(cx);
        this.baseDir = FileUtils.getFileRootPath(cx);
    }

    @Override
    public String readValue(int type) {
        String db = "";
        if (FileUtils.isExternalStorageAvailable() && !TextUtils.isEmpty(this.baseDir)) {
            db = FileUtils.readFileText(this.baseDir + ".omgid/dirs/" + getKey(type));
        }
        return db;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
