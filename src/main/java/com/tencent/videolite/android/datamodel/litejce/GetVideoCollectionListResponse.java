/*
 * Carries the collection list reply as JCE tags 0 through 4: an error code, a version, an update
 * flag, a total and a list of CollectionUiInfo entries. The four numbers are written
 * unconditionally, and the list is left out when it is null. readFrom reads the tags back in the
 * same order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 拉取合集信息列表
 */
public final class GetVideoCollectionListResponse extends JceStruct {

    /**
     * Static prototype list holding one empty CollectionUiInfo, which gives the reader the element
     * type for tag 4.
     */
    static ArrayList<CollectionUiInfo> cache_collectionInfoList;

    public int errCode = 0;
    /**
     * 版本号，用以判断数据是否有更新
     */
    public long dataVersion = 0;
    /**
     * 更新标记，1-数据有更新 0-数据没有更新
     */
    public int updateFlag = 0;
    /**
     * 总数
     */
    public int total = 0;
    /**
     * 合集信息列表
     */
    public ArrayList<CollectionUiInfo> collectionInfoList = null;

    static {
        cache_collectionInfoList = new ArrayList<>();
        CollectionUiInfo tmp0 = new CollectionUiInfo();
        cache_collectionInfoList.add(tmp0);
    }

    public GetVideoCollectionListResponse() {
    }

    public GetVideoCollectionListResponse(
            int errCode,
            long dataVersion,
            int updateFlag,
            int total,
            ArrayList<CollectionUiInfo> collectionInfoList) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.total = total;
        // The list is stored by reference, not copied.
        this.collectionInfoList = collectionInfoList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.dataVersion, 1);
        _os.write(this.updateFlag, 2);
        _os.write(this.total, 3);
        if (null != this.collectionInfoList) {
            _os.write(this.collectionInfoList, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.dataVersion = _is.read(this.dataVersion, 1, false);
        this.updateFlag = _is.read(this.updateFlag, 2, false);
        this.total = _is.read(this.total, 3, false);
        // Casting the prototype to Object makes Java choose the read overload that takes Object.
        // Its result must then be cast back to the list type.
        this.collectionInfoList = (ArrayList<CollectionUiInfo>) _is
                .read((Object) cache_collectionInfoList, 4, false);

    }
}
