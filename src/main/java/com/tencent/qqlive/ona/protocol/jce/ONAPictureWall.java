/*
 * Holds a required list of VideoImage entries with two optional report strings and converts them
 * to and from JCE tags 0 to 2. The image list must be present in both directions, while null
 * report strings are skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPictureWall extends JceStruct {
    /**
     * One-element sample list from the static block; its element tells the reader to decode each
     * entry as a VideoImage.
     */
    public static ArrayList<VideoImage> cache_images = new ArrayList<>();
    public ArrayList<VideoImage> images = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAPictureWall() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.images = (ArrayList) jceInputStream.read(cache_images, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read, so images must be non-null
        // here; the default constructor leaves it null.
        jceOutputStream.write(this.images, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    static {
        VideoImage videoImage = new VideoImage();
        cache_images.add(videoImage);
    }

    public ONAPictureWall(ArrayList<VideoImage> images, String reportKey, String reportParams) {
        this.images = images;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
