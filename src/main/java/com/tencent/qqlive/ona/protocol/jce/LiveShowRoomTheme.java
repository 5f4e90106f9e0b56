/*
 * Carries a live room's theme, a logo image address plus four color strings, and turns it to and
 * from the JCE tagged binary format. readFrom and writeTo use the same tags 0 to 4 in the same
 * order, so a value written by one comes back through the other. Only the logo address at tag 0 is
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 直播间主题颜色值
 */
public final class LiveShowRoomTheme extends JceStruct {
    /**
     * Tag 0 is read as required and written without the null check that tags 1 to 4 get.
     */
    public String logoUrl = "";
    public String viewColor = "";   // logo view的背景颜色
    public String gradientStartColor = "";
    public String gradientEndColor = "";
    public String textColor = "";   // logo 字体颜色

    public LiveShowRoomTheme() {
    }

    public LiveShowRoomTheme(String logoUrl, String viewColor, String gradientStartColor, String gradientEndColor, String textColor) {
        this.logoUrl = logoUrl;
        this.viewColor = viewColor;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.textColor = textColor;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.logoUrl = jceInputStream.readString(0, true);
        this.viewColor = jceInputStream.readString(1, false);
        this.gradientStartColor = jceInputStream.readString(2, false);
        this.gradientEndColor = jceInputStream.readString(3, false);
        this.textColor = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.logoUrl, 0);
        // Each optional color is copied to a local and written only when non-null, so a null field
        // leaves its tag out of the stream.
        String viewColor = this.viewColor;
        if (viewColor != null) {
            jceOutputStream.write(viewColor, 1);
        }
        String gradientStartColor = this.gradientStartColor;
        if (gradientStartColor != null) {
            jceOutputStream.write(gradientStartColor, 2);
        }
        String gradientEndColor = this.gradientEndColor;
        if (gradientEndColor != null) {
            jceOutputStream.write(gradientEndColor, 3);
        }
        String textColor = this.textColor;
        if (textColor != null) {
            jceOutputStream.write(textColor, 4);
        }
    }
}
