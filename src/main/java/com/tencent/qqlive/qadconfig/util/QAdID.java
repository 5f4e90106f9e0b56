package com.tencent.qqlive.qadconfig.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadstorage.QADStorage;

import java.util.UUID;

/**
 * The ad modules' own id of this installation: made once and kept in the ad store.
 */
public class QAdID {

    private static final String KEY_QAD_ID = "qad_id";

    public static synchronized String createQADID(Context context) {
        String qadId = QADStorage.getString(KEY_QAD_ID, "");
        if (TextUtils.isEmpty(qadId)) {
            qadId = UUID.randomUUID().toString().replace("-", "");
            QADStorage.putString(KEY_QAD_ID, qadId);
        }
        return qadId;
    }
}
