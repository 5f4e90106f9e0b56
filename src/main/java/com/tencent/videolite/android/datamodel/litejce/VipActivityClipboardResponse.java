/*
 * Carries, at JCE tags 0 to 10, an error code and message, a context string, two flags, a title
 * and tips, lists of VipActAccount and VipActCommand, and two report strings. Only errCode is
 * required on read. Reference fields are written only when non-null, while the int and the two
 * booleans are written on every call. The account and command lists are decoded using static
 * one-element prototype lists built in the static block.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipActivityClipboardResponse extends JceStruct {

    /**
     * Shared list prototypes for tags 7 and 8; cache_commandList is created in the static block.
     */
    static ArrayList<VipActAccount> cache_accountList = new ArrayList<VipActAccount>();
    static ArrayList<VipActCommand> cache_commandList;
    public int errCode = 0;
    public String errMsg = "";
    public String context = "";
    /**
     * Both flags start true, and readFrom passes the current value as the fallback, so a
     * default-constructed response reads as true for any flag whose tag is absent.
     */
    public boolean meaningful = true;
    public boolean agreement = true;
    public String title = "";
    public String tips = "";
    public ArrayList<VipActAccount> accountList = null;
    public ArrayList<VipActCommand> commandList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // A sample element in each prototype list tells the stream which element type to build for
        // tags 7 and 8.
        VipActAccount account = new VipActAccount();
        cache_accountList.add(account);
        cache_commandList = new ArrayList<VipActCommand>();
        VipActCommand command = new VipActCommand();
        cache_commandList.add(command);
    }

    public VipActivityClipboardResponse() {
    }

    public VipActivityClipboardResponse(int errCode, String errMsg, String context, boolean meaningful, boolean agreement,
                                        String title, String tips, ArrayList<VipActAccount> accountList,
                                        ArrayList<VipActCommand> commandList, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.context = context;
        this.meaningful = meaningful;
        this.agreement = agreement;
        this.title = title;
        this.tips = tips;
        this.accountList = accountList;
        this.commandList = commandList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        if (null != this.context) {
            _os.write(this.context, 2);
        }
        // The booleans are written without a null guard because primitives cannot be null.
        _os.write(this.meaningful, 3);
        _os.write(this.agreement, 4);
        if (null != this.title) {
            _os.write(this.title, 5);
        }
        if (null != this.tips) {
            _os.write(this.tips, 6);
        }
        if (null != this.accountList) {
            _os.write(this.accountList, 7);
        }
        if (null != this.commandList) {
            _os.write(this.commandList, 8);
        }
        if (null != this.reportKey) {
            _os.write(this.reportKey, 9);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.context = _is.readString(2, false);
        this.meaningful = _is.read(this.meaningful, 3, false);
        this.agreement = _is.read(this.agreement, 4, false);
        this.title = _is.readString(5, false);
        this.tips = _is.readString(6, false);
        // Unchecked casts: the decoded value is assumed to be a list of the prototype's element
        // type.
        this.accountList = (ArrayList<VipActAccount>) _is.read(cache_accountList, 7, false);
        this.commandList = (ArrayList<VipActCommand>) _is.read(cache_commandList, 8, false);
        this.reportKey = _is.readString(9, false);
        this.reportParams = _is.readString(10, false);
    }
}
