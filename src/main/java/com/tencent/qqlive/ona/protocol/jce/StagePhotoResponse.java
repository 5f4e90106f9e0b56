/*
 * Carries an error code and a list of VideoImage under JCE tags 0 and 1, both required when read
 * and both always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StagePhotoResponse extends JceStruct {
    /**
     * Shared decode template whose one VideoImage sample tells the reader what element type to
     * build for tag 1. It is filled once in the static block below.
     */
    public static ArrayList<VideoImage> cache_stagePhotos = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<VideoImage> stagePhotos = null;

    static {
        cache_stagePhotos.add(new VideoImage());
    }

    public StagePhotoResponse() {
    }

    public StagePhotoResponse(int errCode, ArrayList<VideoImage> stagePhotos) {
        this.errCode = errCode;
        this.stagePhotos = stagePhotos;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.stagePhotos = (ArrayList) jceInputStream.read(cache_stagePhotos, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.stagePhotos, 1);
    }
}
