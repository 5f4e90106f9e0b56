/*
 * Describes one live vote and round-trips it through the Jce tagged format. voteId, title and
 * subjectList at tags 0 to 2 are required on read and written without null checks, while tags 3 to
 * 11 are optional. Nested subjects decode as LiveVoteSubject and the optional lottery as
 * LiveLotteryInfo. Both types come from the static prototypes built once in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVoteInfo extends JceStruct {
    /**
     * One-element prototype that gives tag 2 its LiveVoteSubject element type; it is shared by all
     * instances.
     */
    public static ArrayList<LiveVoteSubject> cache_subjectList = new ArrayList<>();
    public static LiveLotteryInfo cache_lotteryInfo;
    public String voteId = "";
    public String title = "";
    public ArrayList<LiveVoteSubject> subjectList = null;
    public String desc = "";
    /**
     * Stored as a byte; readFrom passes it as the fallback, so its type selects the byte read
     * overload for tag 4.
     */
    public byte isFinish = 0;
    public long endTime = 0;
    public LiveLotteryInfo lotteryInfo;
    public int isShare = 0;
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareDesc = "";
    public String shareImage = "";

    static {
        cache_subjectList.add(new LiveVoteSubject());
        cache_lotteryInfo = new LiveLotteryInfo();
    }

    public LiveVoteInfo(String voteId, String title, ArrayList<LiveVoteSubject> subjectList, String desc, byte isFinish, long endTime, LiveLotteryInfo lotteryInfo, int isShare, String shareUrl, String shareTitle, String shareDesc, String shareImage) {
        this.voteId = voteId;
        this.title = title;
        this.subjectList = subjectList;
        this.desc = desc;
        this.isFinish = isFinish;
        this.endTime = endTime;
        this.lotteryInfo = lotteryInfo;
        this.isShare = isShare;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareImage = shareImage;
    }

    public LiveVoteInfo() {
        this.subjectList = null;
    }

    /**
     * The reader fails if tag 0, 1 or 2 is missing, because those reads pass true. Optional
     * primitives fall back to their current values, so a stream without tag 5 leaves endTime at 0
     * on a new instance.
     */
    public void readFrom(JceInputStream _os) {
        this.voteId = _os.readString(0, true);
        this.title = _os.readString(1, true);
        this.subjectList = (ArrayList) _os.read(cache_subjectList, 2, true);
        this.desc = _os.readString(3, false);
        this.isFinish = _os.read(this.isFinish, 4, false);
        this.endTime = _os.read(this.endTime, 5, false);
        this.lotteryInfo = (LiveLotteryInfo) _os.read(cache_lotteryInfo, 6, false);
        this.isShare = _os.read(this.isShare, 7, false);
        this.shareUrl = _os.readString(8, false);
        this.shareTitle = _os.readString(9, false);
        this.shareDesc = _os.readString(10, false);
        this.shareImage = _os.readString(11, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.voteId, 0);
        _os.write(this.title, 1);
        // Unlike the optional fields, tag 2 has no null check, which matches readFrom requiring
        // it. subjectList is expected to be set before writing.
        _os.write(this.subjectList, 2);
        if (this.desc != null) {
            _os.write(this.desc, 3);
        }
        _os.write(this.isFinish, 4);
        _os.write(this.endTime, 5);
        if (this.lotteryInfo != null) {
            _os.write(this.lotteryInfo, 6);
        }
        _os.write(this.isShare, 7);
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 8);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 9);
        }
        if (this.shareDesc != null) {
            _os.write(this.shareDesc, 10);
        }
        if (this.shareImage != null) {
            _os.write(this.shareImage, 11);
        }
    }
}
