/*
 * Extends a ONAShortStripLongBoard, nested whole under required tag 0, with an optional title
 * string under tag 1. Decoding tag 0 goes through the nested type's own readFrom, using a shared
 * static board as the template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortStripLongBoardV2 extends JceStruct {
    /**
     * Creating this template in the static block also builds the nested class's own static
     * templates.
     */
    public static ONAShortStripLongBoard cache_board;
    public ONAShortStripLongBoard board;
    public String playingStateTitle;

    static {

        // 初始化
        cache_board = new ONAShortStripLongBoard();
    }



    public ONAShortStripLongBoardV2() {
        this.board = null;
        this.playingStateTitle = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, the read fails. The nested board must itself contain its own
        // required tag 0.
        this.board = (ONAShortStripLongBoard) jceInputStream.read(this.cache_board, 0, true);
        this.playingStateTitle = jceInputStream.readString(1, false);
    }

    /**
     * board is written without a null check and must be set. The title is written only when
     * non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.board, 0);
        if (this.playingStateTitle != null) {
            jceOutputStream.write(this.playingStateTitle, 1);
        }
    }

    public ONAShortStripLongBoardV2(ONAShortStripLongBoard board, String playingStateTitle) {
        this.board = board;
        this.playingStateTitle = playingStateTitle;
    }
}
