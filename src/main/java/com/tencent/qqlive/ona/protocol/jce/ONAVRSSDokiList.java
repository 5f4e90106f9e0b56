/*
 * Holds a list of ActorData, two report strings, an authorIndex and a uiType, serialized under JCE
 * tags 0 to 4. The list and both strings are written only when non-null, while the two ints are
 * always written. On read, every tag is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSDokiList extends JceStruct {
    /**
     * One-element prototype list shared by every instance; readFrom hands it to the stream so the
     * elements at tag 0 decode as ActorData.
     */
    public static ArrayList<ActorData> cache_dataList = new ArrayList<>();
    public int authorIndex;
    public ArrayList<ActorData> dataList = null;
    public String reportKey;
    public String reportParams;
    public int uiType;

    static {
        ActorData data = new ActorData();
        cache_dataList.add(data);
    }

    public ONAVRSSDokiList() {
        this.reportKey = "";
        this.reportParams = "";
        this.authorIndex = 0;
        this.uiType = 0;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.dataList = (ArrayList) _is.read(cache_dataList, 0, false);
        this.reportKey = _is.readString(1, false);
        this.reportParams = _is.readString(2, false);
        // Both ints pass their current values as defaults, so an absent tag 3 or 4 leaves 0 on a
        // freshly built object.
        this.authorIndex = _is.read(this.authorIndex, 3, false);
        this.uiType = _is.read(this.uiType, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.dataList != null) {
            _os.write(this.dataList, 0);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 2);
        }
        _os.write(this.authorIndex, 3);
        _os.write(this.uiType, 4);
    }

    /**
     * Arguments overwrite the defaults set just above, and their order matches the tag order.
     */
    public ONAVRSSDokiList(ArrayList<ActorData> dataList, String reportKey, String reportParams, int authorIndex, int uiType) {
        this.reportKey = "";
        this.reportParams = "";
        this.authorIndex = 0;
        this.uiType = 0;
        this.dataList = dataList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.authorIndex = authorIndex;
        this.uiType = uiType;
    }
}
