/*
 * Describes a comment section with an id, a title, current score text and a list of team icon
 * strings, all optional JCE fields at tags 0 to 3. readFrom decodes them with the help of a
 * one-element string list template. writeTo emits only the fields that are not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommentSectionItem extends JceStruct {
    /**
     * Assigned in the static block with a single empty string, which only tells the decoder that
     * tag 3 is a list of strings.
     */
    public static ArrayList<String> cache_teamIconList;
    public String sectionId = "";
    public String title = "";
    public String currentScore = "";
    public ArrayList<String> teamIconList = null;

    static {
        (cache_teamIconList = new ArrayList<>()).add("");
    }

    public CommentSectionItem() {
    }

    public CommentSectionItem(String sectionId, String title, String currentScore, ArrayList<String> teamIconList) {
        this.sectionId = sectionId;
        this.title = title;
        this.currentScore = currentScore;
        this.teamIconList = teamIconList;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.sectionId = _os.readString(0, false);
        this.title = _os.readString(1, false);
        this.currentScore = _os.readString(2, false);
        // Unchecked raw cast; the decoded list holds String elements, following the template.
        this.teamIconList = (ArrayList) _os.read(cache_teamIconList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.sectionId != null) {
            _os.write(this.sectionId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.currentScore != null) {
            _os.write(this.currentScore, 2);
        }
        // A null list is omitted, but an empty list that is not null is still written.
        if (this.teamIconList != null) {
            _os.write(this.teamIconList, 3);
        }
    }
}
