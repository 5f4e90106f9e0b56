/*
 * Holds a mark label's type, position, background color, three text lines, image URL, click
 * operation and UI style, serialized as JCE tags 0 to 8 in field order. Type and position are the
 * only tags required on read, and strings are written only when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarkLabel extends JceStruct {

    public byte type = 0;                                   /* 1位置工艺,位置标识和标签; 2 视频标题样式 */

    public byte position = 0;                               /* 1左上角位置标识; 2左下角位置标识; 3右下角位置标识; 4右上角位置标识 , 5标题下方,6:角标位 */

    public String bgColor = "";                /* 角标背景颜色 */

    public String primeText = "";              /* 角标主信息 */

    public String minorText = "";              /* 角标次信息 */

    public String markImageUrl = "";           /* 角标背景图,可能会有 */

    public byte optType = 0;                                /* 点击后的操作,参考TY_MARK_CLICKTYPE,1表示跳转url，2表示显示buygroup */

    public int uiType = 0;                                  /* ui样式,0表示文本,1表示本地图片，2表示circle请求背景图,3表示cubic2x请求背景图 */

    public String thirdText = "";                 /*角标第三行信息*/

    public MarkLabel() {

    }

    public MarkLabel(byte type, byte position, String bgColor, String primeText, String minorText, String markImageUrl, byte optType, int uiType, String thirdText) {
        this.type = type;
        this.position = position;
        this.bgColor = bgColor;
        this.primeText = primeText;
        this.minorText = minorText;
        this.markImageUrl = markImageUrl;
        this.optType = optType;
        this.uiType = uiType;
        this.thirdText = thirdText;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // type, position and optType are bytes written through the byte overload, so they can hold
        // only -128 to 127. uiType is an int and goes through the int overload.
        _os.write(this.type, 0);
        _os.write(this.position, 1);
        if (null != this.bgColor) {
            _os.write(this.bgColor, 2);
        }
        if (null != this.primeText) {
            _os.write(this.primeText, 3);
        }
        if (null != this.minorText) {
            _os.write(this.minorText, 4);
        }
        if (null != this.markImageUrl) {
            _os.write(this.markImageUrl, 5);
        }
        _os.write(this.optType, 6);
        _os.write(this.uiType, 7);
        if (null != this.thirdText) {
            _os.write(this.thirdText, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A stream missing tag 0 or 1 fails to decode. The remaining reads are optional, and a
        // missing byte or int tag keeps the field's current value (0 on a new instance).
        this.type = _is.read(this.type, 0, true);
        this.position = _is.read(this.position, 1, true);
        this.bgColor = _is.readString(2, false);
        this.primeText = _is.readString(3, false);
        this.minorText = _is.readString(4, false);
        this.markImageUrl = _is.readString(5, false);
        this.optType = _is.read(this.optType, 6, false);
        this.uiType = _is.read(this.uiType, 7, false);
        this.thirdText = _is.readString(8, false);
    }
}
