/*
 * Models one subject of a live vote, serialized as Jce tags 0 to 10. It holds a list of option
 * structs, two lists of option id strings, a vote count and a selection cap. Tags 0 to 4 are
 * required on read and written without null checks, while tags 5 to 10 are optional. The static
 * block builds one-element prototype lists so the reader knows that tag 3 holds LiveVoteOptionInfo
 * structs and tags 6 and 7 hold strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVoteSubject extends JceStruct {
    public static ArrayList<LiveVoteOptionInfo> cache_options = new ArrayList<>();
    public static ArrayList<String> cache_voteResultOptionIds;
    public static ArrayList<String> cache_voteOptionIds;
    public int optionType = 0;
    public String title = "";
    public String subjectId = "";
    public ArrayList<LiveVoteOptionInfo> options;
    public int dataType = 0;
    public String desc = "";
    public ArrayList<String> voteResultOptionIds;
    public ArrayList<String> voteOptionIds;
    public int voteCount = 0;
    public String subjectImage = "";
    public int selectMax = 0;

    static {
        LiveVoteOptionInfo info = new LiveVoteOptionInfo();
        cache_options.add(info);
        cache_voteResultOptionIds = new ArrayList<>();
        cache_voteResultOptionIds.add("");
        cache_voteOptionIds = new ArrayList<>();
        cache_voteOptionIds.add("");
    }

    public LiveVoteSubject(int optionType, String title, String subjectId, ArrayList<LiveVoteOptionInfo> options, int dataType, String desc, ArrayList<String> voteResultOptionIds, ArrayList<String> voteOptionIds, int voteCount, String subjectImage, int selectMax) {
        this.optionType = optionType;
        this.title = title;
        this.subjectId = subjectId;
        this.options = options;
        this.dataType = dataType;
        this.desc = desc;
        this.voteResultOptionIds = voteResultOptionIds;
        this.voteOptionIds = voteOptionIds;
        this.voteCount = voteCount;
        this.subjectImage = subjectImage;
        this.selectMax = selectMax;
    }

    /**
     * All three lists start null, so a default instance writes neither tag 6 nor tag 7. options at
     * tag 3 has no null check in writeTo and is expected to be assigned before writing.
     */
    public LiveVoteSubject() {
        this.options = null;
        this.voteResultOptionIds = null;
        this.voteOptionIds = null;
    }

    /**
     * Reads in tag order. A missing optionType, title, subjectId, options or dataType makes the
     * reader fail, because those calls pass true. For voteCount and selectMax, an absent tag keeps
     * the current value, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _os) {
        this.optionType = _os.read(this.optionType, 0, true);
        this.title = _os.readString(1, true);
        this.subjectId = _os.readString(2, true);
        this.options = (ArrayList) _os.read(cache_options, 3, true);
        this.dataType = _os.read(this.dataType, 4, true);
        this.desc = _os.readString(5, false);
        this.voteResultOptionIds = (ArrayList) _os.read(cache_voteResultOptionIds, 6, false);
        this.voteOptionIds = (ArrayList) _os.read(cache_voteOptionIds, 7, false);
        this.voteCount = _os.read(this.voteCount, 8, false);
        this.subjectImage = _os.readString(9, false);
        this.selectMax = _os.read(this.selectMax, 10, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.optionType, 0);
        _os.write(this.title, 1);
        _os.write(this.subjectId, 2);
        // No null check here, matching the required read of tag 3.
        _os.write(this.options, 3);
        _os.write(this.dataType, 4);
        if (this.desc != null) {
            _os.write(this.desc, 5);
        }
        if (this.voteResultOptionIds != null) {
            _os.write(this.voteResultOptionIds, 6);
        }
        if (this.voteOptionIds != null) {
            _os.write(this.voteOptionIds, 7);
        }
        _os.write(this.voteCount, 8);
        if (this.subjectImage != null) {
            _os.write(this.subjectImage, 9);
        }
        _os.write(this.selectMax, 10);
    }
}
