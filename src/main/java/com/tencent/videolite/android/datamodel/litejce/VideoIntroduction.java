/*
 * Holds up to five ButtonInfo entries and converts them to and from the JCE tagged binary format.
 * Each slot maps to one tag, 0 to 4, in declaration order. writeTo and readFrom must keep the same
 * tag for each slot, or a round trip will put data in the wrong field.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoIntroduction extends JceStruct {

    /**
     * Static prototypes shared by every instance; readFrom passes them to the stream only to say
     * which type each tag decodes as.
     */
    static ButtonInfo cache_firstLine = new ButtonInfo();
    static ButtonInfo cache_secondLine = new ButtonInfo();
    static ButtonInfo cache_thirdLine = new ButtonInfo();
    static ButtonInfo cache_fourLine = new ButtonInfo();
    static ButtonInfo cache_lookBtn = new ButtonInfo();
    public ButtonInfo firstLine = null;
    public ButtonInfo secondLine = null;
    public ButtonInfo thirdLine = null;
    public ButtonInfo fourLine = null;
    public ButtonInfo lookBtn = null;

    public VideoIntroduction() {
    }

    public VideoIntroduction(ButtonInfo firstLine, ButtonInfo secondLine, ButtonInfo thirdLine, ButtonInfo fourLine, ButtonInfo lookBtn) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourLine = fourLine;
        this.lookBtn = lookBtn;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null slots are skipped, so a partly filled introduction writes only the tags it has.
        if (null != this.firstLine) {
            _os.write(this.firstLine, 0);
        }
        if (null != this.secondLine) {
            _os.write(this.secondLine, 1);
        }
        if (null != this.thirdLine) {
            _os.write(this.thirdLine, 2);
        }
        if (null != this.fourLine) {
            _os.write(this.fourLine, 3);
        }
        if (null != this.lookBtn) {
            _os.write(this.lookBtn, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All five tags are read as optional, so a message may carry any subset of them.
        this.firstLine = (ButtonInfo) _is.read(cache_firstLine, 0, false);
        this.secondLine = (ButtonInfo) _is.read(cache_secondLine, 1, false);
        this.thirdLine = (ButtonInfo) _is.read(cache_thirdLine, 2, false);
        this.fourLine = (ButtonInfo) _is.read(cache_fourLine, 3, false);
        this.lookBtn = (ButtonInfo) _is.read(cache_lookBtn, 4, false);
    }
}
