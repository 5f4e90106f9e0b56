/*
 * Maps fourteen fields to JCE tags 0 to 13 so the struct can be decoded by readFrom and encoded by
 * writeTo in the same tag order. Tags 0 to 3, the vote list and three int counts, are required on
 * read and written unconditionally. Tags 4 to 13 are optional and written only when non-null.
 * Static cache_ objects serve as shared type templates for struct, list and map reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONABusinessVoteList extends JceStruct {
    public AppInfo appInfo = null;
    public int bottleCount = 0;
    public String reportKey = "";
    public String reportParams = "";
    public ShareItem mShareItem = null;
    public Action sharePageAction = null;
    /**
     * Class-wide templates passed to the stream so it knows what type each tag decodes to. Their
     * contents are never assigned to instance fields.
     */
    public static ArrayList<ActorInfo> cache_voteList = new ArrayList<>();
    public static Action cache_action = new Action();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    /**
     * Map template for tag 8. The static block gives it one entry, which tells the stream both the
     * key type and the CommonDialogInfo value type.
     */
    public static Map<String, CommonDialogInfo> cache_dialogs = new HashMap<>();
    public static AppInfo cache_appInfo = new AppInfo();
    public static Action cache_sharePageAction = new Action();
    public static ShareItem cache_mShareItem = new ShareItem();

    public String subhead = "";
    public ArrayList<ActorInfo> voteList = null;
    public int voteLimit = 0;
    public int votedCount = 0;
    public String title = "";
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public Map<String, CommonDialogInfo> dialogs = null;

    public ONABusinessVoteList() {
    }

    /**
     * Parameters follow tag order 0 to 13. Lists and the map are stored as passed, so caller and
     * instance share the same collection objects.
     */
    public ONABusinessVoteList(ArrayList<ActorInfo> voteList, int voteLimit, int votedCount, int bottleCount, String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, Map<String, CommonDialogInfo> dialogs, AppInfo appInfo, Action sharePageAction, ShareItem mShareItem, String reportParams, String reportKey) {
        this.voteList = voteList;
        this.voteLimit = voteLimit;
        this.votedCount = votedCount;
        this.bottleCount = bottleCount;
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.dialogs = dialogs;
        this.appInfo = appInfo;
        this.sharePageAction = sharePageAction;
        this.mShareItem = mShareItem;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tags 0 to 3 are required, so a stream missing any one of them fails the whole read. For
        // these four, the fallback values passed in never come into play.
        this.voteList = (ArrayList) stream.read(cache_voteList, 0, true);
        this.voteLimit = stream.read(this.voteLimit, 1, true);
        this.votedCount = stream.read(this.votedCount, 2, true);
        this.bottleCount = stream.read(this.bottleCount, 3, true);
        this.title = stream.readString(4, false);
        this.subhead = stream.readString(5, false);
        this.action = (Action) stream.read(cache_action, 6, false);
        this.markLabelList = (ArrayList) stream.read(cache_markLabelList, 7, false);
        // Unchecked cast of the decoded map. The key and value types come from the single entry
        // seeded in cache_dialogs.
        this.dialogs = (Map) stream.read(cache_dialogs, 8, false);
        this.appInfo = (AppInfo) stream.read(cache_appInfo, 9, false);
        this.sharePageAction = (Action) stream.read(cache_sharePageAction, 10, false);
        this.mShareItem = (ShareItem) stream.read(cache_mShareItem, 11, false);
        this.reportParams = stream.readString(12, false);
        this.reportKey = stream.readString(13, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Written without a null check to match the required read of tag 0. voteList should be set
        // before encoding.
        stream.write(this.voteList, 0);
        // The three counts are always written, so a reader always finds tags 1 to 3 even when a
        // count is 0.
        stream.write(this.voteLimit, 1);
        stream.write(this.votedCount, 2);
        stream.write(this.bottleCount, 3);
        String title = this.title;
        if (title != null) {
            stream.write(title, 4);
        }
        String subhead = this.subhead;
        if (subhead != null) {
            stream.write(subhead, 5);
        }
        Action action = this.action;
        if (action != null) {
            stream.write(action, 6);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            stream.write(markLabelList, 7);
        }
        Map<String, CommonDialogInfo> dialogs = this.dialogs;
        if (dialogs != null) {
            stream.write(dialogs, 8);
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo != null) {
            stream.write(appInfo, 9);
        }
        Action sharePageAction = this.sharePageAction;
        if (sharePageAction != null) {
            stream.write(sharePageAction, 10);
        }
        ShareItem mShareItem = this.mShareItem;
        if (mShareItem != null) {
            stream.write(mShareItem, 11);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            stream.write(reportParams, 12);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            stream.write(reportKey, 13);
        }
    }

    static {
        // Each collection template needs one sample element or entry so the stream has an element
        // type to decode. This runs once at class load, before any readFrom.
        cache_voteList.add(new ActorInfo());
        cache_markLabelList.add(new MarkLabel());
        cache_dialogs.put("", new CommonDialogInfo());
    }
}
