/*
 * Combines an action type at required tag 0 with two optional sub-structs: SpecailActionOne at tag
 * 1 and SpecailActionTwo at tag 2. Each sub-struct is written only when non-null. The static
 * cache_ instances serve only as type templates for the reader.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialAction extends JceStruct {
    public static SpecailActionOne cache_actionOne = new SpecailActionOne();
    public static SpecailActionTwo cache_actionTwo = new SpecailActionTwo();
    public SpecailActionOne actionOne = null;
    public int actionType = 0;
    public SpecailActionTwo actionTwo = null;

    public SpecialAction(int _actionType, SpecailActionOne _actionOne, SpecailActionTwo _actionTwo) {
        this.actionType = _actionType;
        this.actionOne = _actionOne;
        this.actionTwo = _actionTwo;
    }

    public SpecialAction() {
    }

    public void readFrom(JceInputStream _is) {
        // actionType is required, so a stream without tag 0 fails to decode before either
        // sub-struct is read.
        this.actionType = _is.read(this.actionType, 0, true);
        this.actionOne = (SpecailActionOne) _is.read(cache_actionOne, 1, false);
        this.actionTwo = (SpecailActionTwo) _is.read(cache_actionTwo, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.actionType, 0);
        if (this.actionOne != null) {
            _os.write((JceStruct) this.actionOne, 1);
        }
        if (this.actionTwo != null) {
            _os.write((JceStruct) this.actionTwo, 2);
        }
    }
}
