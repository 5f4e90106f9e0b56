/*
 * Holds a list of PersonalizeVideoItem entries together with display, paging, user and report
 * fields, and converts them to and from JCE tagged binary data. Tags run from 1 to 15, and tag 0
 * is unused. Only tag 1, the item list, is required. readFrom and writeTo walk the tags in the
 * same ascending order, always writing primitives and writing strings and structs only when they
 * are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoCinema extends JceStruct {
    //视频Item列表
    public ArrayList<PersonalizeVideoItem> itemList = null;
    //类型
    public int type = 0;
    //页面大小
    public int pageSize = 0;
    //版本号
    public String version = "";
    //更新提示文字
    public String updateText = "";
    //个性化海报title
    public ONAUserPosterTitle userPosterTitle = null;
    //分割线
    public ONASplitLine spliteLine = null;
    public String positionId = "";
    //登录态
    public String loginType = "";
    //用户id
    public String userId = "";
    //展示样式
    public int showType = 0;
    public int viewType = 0;
    public int viewCount = 0;
    public String reportKey = "";
    public String reportParams = "";

    public ONAVideoCinema() {
    }

    public ONAVideoCinema(ArrayList<PersonalizeVideoItem> itemList, int type, int pageSize, String version, String updateText, ONAUserPosterTitle userPosterTitle, ONASplitLine spliteLine, String positionId, String loginType, String userId, int showType, int viewType, int viewCount, String reportKey, String reportParams) {
        this.itemList = itemList;
        this.type = type;
        this.pageSize = pageSize;
        this.version = version;
        this.updateText = updateText;
        this.userPosterTitle = userPosterTitle;
        this.spliteLine = spliteLine;
        this.positionId = positionId;
        this.loginType = loginType;
        this.userId = userId;
        this.showType = showType;
        this.viewType = viewType;
        this.viewCount = viewCount;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        // The item list is required, so decoding fails if tag 1 is missing. Numbering starts at 1,
        // so no field occupies tag 0.
        this.itemList = (ArrayList) _ois.read(cache_itemList, 1, true);
        // Optional primitives fall back to their current value when absent, so a fresh object
        // reads 0 for each missing int tag.
        this.type = _ois.read(this.type, 2, false);
        this.pageSize = _ois.read(this.pageSize, 3, false);
        // Strings are replaced by whatever readString returns, so a missing tag overwrites the
        // empty-string default instead of keeping it.
        this.version = _ois.readString(4, false);
        this.updateText = _ois.readString(5, false);
        this.userPosterTitle = (ONAUserPosterTitle) _ois.read(cache_userPosterTitle, 6, false);
        this.spliteLine = (ONASplitLine) _ois.read(cache_spliteLine, 7, false);
        this.positionId = _ois.readString(8, false);
        this.loginType = _ois.readString(9, false);
        this.userId = _ois.readString(10, false);
        this.showType = _ois.read(this.showType, 11, false);
        this.viewType = _ois.read(this.viewType, 12, false);
        this.viewCount = _ois.read(this.viewCount, 13, false);
        this.reportKey = _ois.readString(14, false);
        this.reportParams = _ois.readString(15, false);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        // Written without a null check, matching the required read of tag 1.
        _oos.write(this.itemList, 1);
        _oos.write(this.type, 2);
        _oos.write(this.pageSize, 3);
        if (this.version != null) {
            _oos.write(this.version, 4);
        }
        if (this.updateText != null) {
            _oos.write(this.updateText, 5);
        }
        if (this.userPosterTitle != null) {
            _oos.write(this.userPosterTitle, 6);
        }
        if (this.spliteLine != null) {
            _oos.write(this.spliteLine, 7);
        }
        if (this.positionId != null) {
            _oos.write(this.positionId, 8);
        }
        if (this.loginType != null) {
            _oos.write(this.loginType, 9);
        }
        if (this.userId != null) {
            _oos.write(this.userId, 10);
        }
        // Tags 11 to 13 are ints and are always written, even when zero.
        _oos.write(this.showType, 11);
        _oos.write(this.viewType, 12);
        _oos.write(this.viewCount, 13);
        if (this.reportKey != null) {
            _oos.write(this.reportKey, 14);
        }
        if (this.reportParams != null) {
            _oos.write(this.reportParams, 15);
        }
    }

    /**
     * Type templates used by readFrom for the list and the two nested structs, created once when
     * the class loads.
     */
    public static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList();

    public static ONAUserPosterTitle cache_userPosterTitle = new ONAUserPosterTitle();

    public static ONASplitLine cache_spliteLine = new ONASplitLine();

    static {
        // The single placeholder item tells the reader what element type to build for the list.
        cache_itemList.add(new PersonalizeVideoItem());
    }
}
