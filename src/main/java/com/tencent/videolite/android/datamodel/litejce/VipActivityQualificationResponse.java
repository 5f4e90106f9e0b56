/*
 * Encodes and decodes, at JCE tags 0 to 7, an error code and message, a title and tips, a list of
 * VipActAccount, a list of VipActCommand and two report strings. It carries the same kinds of data
 * as VipActivityClipboardResponse, minus context, meaningful and agreement, so the same list types
 * sit at tags 4 and 5 here rather than 7 and 8. Only errCode is required on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipActivityQualificationResponse extends JceStruct {

    /**
     * Static list prototypes for tags 4 and 5, shared by every instance.
     */
    static ArrayList<VipActAccount> cache_accountList = new ArrayList<VipActAccount>();
    static ArrayList<VipActCommand> cache_commandList;
    public int errCode = 0;
    public String errMsg = "";
    public String title = "";
    public String tips = "";
    public ArrayList<VipActAccount> accountList = null;
    public ArrayList<VipActCommand> commandList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // Each prototype gets one sample element so the stream knows which element type to decode.
        VipActAccount account = new VipActAccount();
        cache_accountList.add(account);
        cache_commandList = new ArrayList<VipActCommand>();
        VipActCommand command = new VipActCommand();
        cache_commandList.add(command);
    }

    public VipActivityQualificationResponse() {
    }

    public VipActivityQualificationResponse(int errCode, String errMsg, String title, String tips,
                                            ArrayList<VipActAccount> accountList,
                                            ArrayList<VipActCommand> commandList, String reportKey,
                                            String reportParams) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.title = title;
        this.tips = tips;
        this.accountList = accountList;
        this.commandList = commandList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode is a primitive and is always written; every reference field after it is skipped
        // when null and comes back absent on read.
        _os.write(this.errCode, 0);
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        if (null != this.title) {
            _os.write(this.title, 2);
        }
        if (null != this.tips) {
            _os.write(this.tips, 3);
        }
        if (null != this.accountList) {
            _os.write(this.accountList, 4);
        }
        if (null != this.commandList) {
            _os.write(this.commandList, 5);
        }
        if (null != this.reportKey) {
            _os.write(this.reportKey, 6);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.tips = _is.readString(3, false);
        // Unchecked casts to the list types; the prototypes set the element type used when
        // decoding.
        this.accountList = (ArrayList<VipActAccount>) _is.read(cache_accountList, 4, false);
        this.commandList = (ArrayList<VipActCommand>) _is.read(cache_commandList, 5, false);
        this.reportKey = _is.readString(6, false);
        this.reportParams = _is.readString(7, false);
    }
}
