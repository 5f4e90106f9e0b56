/*
 * Response carrying an error code, its message, Paging data and a list of CoverData as JCE tags 0
 * to 3. Only errCode is required when reading. The other three are optional and are not written
 * when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** 
 * 详情页专辑列表返回
 */
public final class DetailCoverListResponse extends JceStruct {

    static Paging cache_paging = new Paging();
    /**
     * Static type templates passed to read for tags 2 and 3; the single CoverData added below
     * tells the reader the element type of the list.
     */
    static ArrayList<CoverData> cache_coverList = new ArrayList<CoverData>();

    static {
        CoverData tmp = new CoverData();
        cache_coverList.add(tmp);
    }

    /** 
    * 错误码
    */
    public int errCode = 0;
    /** 
    * 错误码描述
    */
    public String errMsg = "";
    /** 
    * 分页数据
    */
    public Paging paging = null;
    /** 
    * 返回的数据
    */
    public ArrayList<CoverData> coverList = null;

    public DetailCoverListResponse() {
    }

    public DetailCoverListResponse(int errCode, String errMsg, Paging paging, ArrayList<CoverData> coverList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.coverList = coverList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        if (null != errMsg) {
            _os.write(errMsg, 1);
        }
        if (null != paging) {
            _os.write(paging, 2);
        }
        if (null != coverList) {
            _os.write(coverList, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        // The casts rely on read returning an object of the same type as the template it is given.
        this.paging = (Paging) _is.read(cache_paging, 2, false);
        this.coverList = (ArrayList<CoverData>) _is.read(cache_coverList, 3, false);
    }
}
