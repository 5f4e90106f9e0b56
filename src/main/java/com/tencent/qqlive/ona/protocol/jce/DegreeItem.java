/*
 * Serializes an item made of an id, several strings, a nested Action and two ints to and from JCE
 * tags 0–8. readFrom and writeTo use identical tag numbers, and the static cache_degreeAction
 * instance is the template the stream uses to decode tag 6. Only the id on tag 0 is required on
 * read. The two ints are always written, while null strings and a null action are left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DegreeItem extends JceStruct {
    /**
     * Shared by every DegreeItem and only handed to the stream as the type template for tag 6;
     * readFrom stores whatever the stream returns in degreeAction.
     */
    public static Action cache_degreeAction = new Action();
    public String bigIconUrl = "";
    /**
     * Starts null, so an item built with the no-arg constructor writes no tag 6.
     */
    public Action degreeAction = null;
    public String degreeId = "";
    public String degreeMark = "";
    public int degreeFlag = 0;
    public int degreeLevel = 0;
    public String degreeName = "";
    public String degreeText = "";
    public String smallIconUrl = "";

    public DegreeItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.degreeId = jceInputStream.readString(0, true);
        this.degreeText = jceInputStream.readString(1, false);
        this.degreeName = jceInputStream.readString(2, false);
        this.degreeMark = jceInputStream.readString(3, false);
        this.smallIconUrl = jceInputStream.readString(4, false);
        this.bigIconUrl = jceInputStream.readString(5, false);
        this.degreeAction = (Action) jceInputStream.read(cache_degreeAction, 6, false);
        // degreeLevel and degreeFlag pass in their current values, so an absent tag 7 or 8 keeps 0
        // on a fresh object.
        this.degreeLevel = jceInputStream.read(this.degreeLevel, 7, false);
        this.degreeFlag = jceInputStream.read(this.degreeFlag, 8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // degreeId is written with no null check, matching its required read on tag 0, so it must
        // be non-null before serializing.
        jceOutputStream.write(this.degreeId, 0);
        String degreeText = this.degreeText;
        if (degreeText != null) {
            jceOutputStream.write(degreeText, 1);
        }
        String degreeName = this.degreeName;
        if (degreeName != null) {
            jceOutputStream.write(degreeName, 2);
        }
        String degreeMark = this.degreeMark;
        if (degreeMark != null) {
            jceOutputStream.write(degreeMark, 3);
        }
        String smallIconUrl = this.smallIconUrl;
        if (smallIconUrl != null) {
            jceOutputStream.write(smallIconUrl, 4);
        }
        String bigIconUrl = this.bigIconUrl;
        if (bigIconUrl != null) {
            jceOutputStream.write(bigIconUrl, 5);
        }
        Action action = this.degreeAction;
        if (action != null) {
            jceOutputStream.write(action, 6);
        }
        // The ints are emitted even when 0, so tags 7 and 8 are always present in the output.
        jceOutputStream.write(this.degreeLevel, 7);
        jceOutputStream.write(this.degreeFlag, 8);
    }

    /**
     * Parameters follow tag order 0–8. The Action reference is stored as given, so later changes
     * to that object show up in the next writeTo.
     */
    public DegreeItem(String degreeId, String degreeText, String degreeName, String degreeMark, String smallIconUrl, String bigIconUrl, Action degreeAction, int degreeLevel, int degreeFlag) {
        this.degreeId = degreeId;
        this.degreeText = degreeText;
        this.degreeName = degreeName;
        this.degreeMark = degreeMark;
        this.smallIconUrl = smallIconUrl;
        this.bigIconUrl = bigIconUrl;
        this.degreeAction = degreeAction;
        this.degreeLevel = degreeLevel;
        this.degreeFlag = degreeFlag;
    }
}
