/*
 * Wire struct for a response that carries an int error code and an optional ONABulletinBoardV2.
 * readFrom and writeTo use the same tags, 0 and 1, so an instance written by one side can be
 * decoded by the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomePageExtendDataResponse extends JceStruct {
    /**
     * Static template passed to the stream when decoding tag 1. It tells the decoder which struct
     * type to build and is shared by all instances.
     */
    public static ONABulletinBoardV2 cache_introductionVideo = new ONABulletinBoardV2();
    public int errCode = 0;
    public ONABulletinBoardV2 introductionVideo = null;

    public DokiHomePageExtendDataResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails on a stream with no error code instead of leaving
        // errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.introductionVideo = (ONABulletinBoardV2) jceInputStream.read(cache_introductionVideo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ONABulletinBoardV2 introductionVideo = this.introductionVideo;
        // Tag 1 is left out of the output when no video is set, which matches its optional read.
        if (introductionVideo != null) {
            jceOutputStream.write(introductionVideo, 1);
        }
    }

    public DokiHomePageExtendDataResponse(int errCode, ONABulletinBoardV2 introductionVideo) {
        this.errCode = errCode;
        this.introductionVideo = introductionVideo;
    }
}
