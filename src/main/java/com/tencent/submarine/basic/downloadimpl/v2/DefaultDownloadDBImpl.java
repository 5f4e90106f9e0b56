/*
 * Download database kept as a single DownloadDBBean stored in a key-value entry under
 * "download_db". Each operation loads the bean, scans its record list in order, and for changes
 * writes the whole bean back. Records are matched by regenerating a key from each stored record's
 * downloadParams with the module's key generator, not by reading record.key. Records made by
 * create or createErrRecord exist only in memory until synAdd stores them.
 */
package com.tencent.submarine.basic.downloadimpl.v2;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.kvimpl.config.KVObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultDownloadDBImpl implements DownloadDBApi<DownloadParams, DownloadV2Record> {

    private static final String DB_KEY = "download_db";

    /**
     * The KVObject is given a fresh bean as its default value.
     */
    private KVObject<DownloadDBBean> downloadDBData = new KVObject<>(DB_KEY, new DownloadDBBean());

    public DefaultDownloadDBImpl() {
        // This ensures a bean is stored before the first read or write.
        if (downloadDBData.get() == null) {
            downloadDBData.put(new DownloadDBBean());
        }
    }

    @Override
    public DownloadV2Record create(DownloadParams downloadParams,
            DownloadStateV2 state,
            DownloadErrorCode errorCode) {
        DownloadV2Record record = new DownloadV2Record();
        // The key is generated from the params, so identical params yield the same key that the
        // lookups later recompute.
        record.key = DownloadV2Module.keyGenerator().generateKeyFromParams(downloadParams);
        record.downloadParams = downloadParams;
        record.downloadState = state;
        record.errorCode = errorCode;
        record.createTime = System.currentTimeMillis();

        return record;
    }

    @Override
    public DownloadV2Record createErrRecord(String key, DownloadStateV2 state, DownloadErrorCode errorCode) {
        DownloadV2Record record = new DownloadV2Record();
        record.key = key;
        record.downloadState = state;
        record.errorCode = errorCode;
        record.createTime = System.currentTimeMillis();

        return record;
    }

    @Override
    public boolean synAdd(DownloadV2Record record) {
        DownloadDBBean realDBBean = downloadDBData.get();

        // Records are appended without checking for an existing key. If two entries share a key,
        // synQuery and synUpdate act on the first one.
        realDBBean.getRecords().add(record);

        // The list change is kept only by writing the whole bean back.
        downloadDBData.put(realDBBean);

        return true;
    }

    @Override
    public DownloadV2Record synDelete(String key) {
        DownloadDBBean realDBBean = downloadDBData.get();
        if (realDBBean == null) {
            return null;
        } else {
            DownloadV2Record result = null;
            // An explicit Iterator is used so the match can be removed while looping.
            for (Iterator<DownloadV2Record> itr = realDBBean.getRecords().iterator(); itr.hasNext();) {
                DownloadV2Record temp = itr.next();
                if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(temp.downloadParams))) {
                    itr.remove();
                    result = temp;
                    // Only the first matching record is removed.
                    break;
                }
            }
            // The bean is written back even when nothing matched; in that case the result is null.
            downloadDBData.putSafely(realDBBean);
            return result;
        }
    }

    @Override
    public DownloadV2Record synQuery(String key) {
        DownloadDBBean realDBBean = downloadDBData.get();
        if (realDBBean == null) {
            return null;
        } else {
            List<DownloadV2Record> records = realDBBean.getRecords();
            for (int i = 0; i < Utils.size(records); i++) {
                DownloadV2Record temp = records.get(i);
                if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(temp.downloadParams))) {
                    return temp;
                }
            }
        }

        return null;
    }

    @Override
    public List<DownloadV2Record> synQueryAll() {
        DownloadDBBean realDBBean = downloadDBData.get();
        if (realDBBean == null) {
            return new ArrayList<>();
        } else {
            // The list held by the loaded bean is returned, not a new list.
            return realDBBean.getRecords();
        }
    }

    @Override
    public List<DownloadV2Record> synQueryState(DownloadStateV2 state, boolean isNot) {
        DownloadDBBean realDBBean = downloadDBData.get();
        List<DownloadV2Record> result = new ArrayList<>();

        if (realDBBean == null) {
            return result;
        } else {
            List<DownloadV2Record> records = realDBBean.getRecords();

            for (int i = 0; i < Utils.size(records); i++) {
                DownloadV2Record record = records.get(i);

                // isNot inverts the filter. For a state S, isNot=false keeps records whose state
                // is S, and isNot=true keeps every other record.
                if (isNot ? (record.downloadState != state) : (record.downloadState == state)) {
                    result.add(record);
                }
            }
        }

        return result;
    }

    @Override
    public boolean synUpdate(DownloadV2Record record) {
        // The lookup key is rebuilt from the incoming record's params, so the record must carry
        // downloadParams.
        String key = DownloadV2Module.keyGenerator().generateKeyFromParams(record.downloadParams);

        DownloadDBBean realDBBean = downloadDBData.get();
        if (realDBBean == null) {
            return false;
        } else {
            boolean update = false;
            List<DownloadV2Record> records = realDBBean.getRecords();

            // An index of -1 means no match. In that case nothing is replaced and false is
            // returned; the record is not inserted.
            int index = -1;
            for (int i = 0; i < Utils.size(records); i++) {
                DownloadV2Record temp = records.get(i);
                if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(temp.downloadParams))) {
                    index = i;
                    update = true;
                    break;
                }
            }

            if (index != -1) {
                // In-place replacement keeps the record's position in the list.
                records.set(index, record);
            }

            downloadDBData.putSafely(realDBBean);
            return update;
        }
    }

    @Override
    public DownloadV2Record synDeleteByPkg(String pkg) {
        return null;
    }
}
