/*
 * Carries one image entry in the JCE tagged wire format: a required image URL, an optional preview
 * URL, a video flag, an action, mark labels, two image objects, a short-video URL and two report
 * strings. readFrom fills the public fields from tags 0 to 9, and writeTo emits them under the
 * same tags, so the two methods must keep the same tag-to-field pairs. The static cache_ objects
 * are shared by every instance and are handed to the reader only as type templates. They are built
 * once at class initialization, before any read can run.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoImage extends JceStruct {
    /**
     * Type template for tag 3; unlike the other caches it is built in its field initializer rather
     * than in the static block.
     */
    public static Action cache_action = new Action();
    public static ArrayList<MarkLabel> cache_markLabelList;
    public static Image cache_image;
    public static Image cache_imagePre;
    public static CircleShortVideoUrl cache_video;
    public Action action;
    public Image image = null;
    public Image imagePre = null;
    public String imagePreUrl = "";
    public String imageUrl = "";
    public ArrayList<MarkLabel> markLabelList = null;
    public String reportKey = "";
    public String reportParams = "";
    public CircleShortVideoUrl video = null;
    public int videoFlag = 0;

    static {
        ArrayList<MarkLabel> markLabels = new ArrayList<>();
        cache_markLabelList = markLabels;
        // The single MarkLabel tells the reader what element type the tag 4 list holds; an empty
        // list would carry no element type.
        markLabels.add(new MarkLabel());
        cache_image = new Image();
        cache_imagePre = new Image();
        cache_video = new CircleShortVideoUrl();
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so input that lacks it fails here instead of leaving the
        // empty default in place.
        this.imageUrl = jceInputStream.readString(0, true);
        this.imagePreUrl = jceInputStream.readString(1, false);
        // Passing the current value as the fallback keeps 0 on a fresh object when tag 2 is
        // absent.
        this.videoFlag = jceInputStream.read(this.videoFlag, 2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 4, false);
        this.image = (Image) jceInputStream.read(cache_image, 5, false);
        this.imagePre = (Image) jceInputStream.read(cache_imagePre, 6, false);
        this.video = (CircleShortVideoUrl) jceInputStream.read(cache_video, 7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, matching the required read of tag 0.
        jceOutputStream.write(this.imageUrl, 0);
        String imagePreUrl = this.imagePreUrl;
        if (imagePreUrl != null) {
            jceOutputStream.write(imagePreUrl, 1);
        }
        jceOutputStream.write(this.videoFlag, 2);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 4);
        }
        Image image = this.image;
        if (image != null) {
            jceOutputStream.write(image, 5);
        }
        Image imagePre = this.imagePre;
        if (imagePre != null) {
            jceOutputStream.write(imagePre, 6);
        }
        CircleShortVideoUrl video = this.video;
        if (video != null) {
            jceOutputStream.write(video, 7);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 8);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 9);
        }
    }

    public VideoImage() {
    }

    /**
     * Stores each argument reference as given; the parameter order follows the tag numbers 0 to 9.
     */
    public VideoImage(String imageUrl, String imagePreUrl, int videoFlag, Action action, ArrayList<MarkLabel> markLabelList, Image image, Image imagePre, CircleShortVideoUrl video, String reportKey, String reportParams) {
        this.imageUrl = imageUrl;
        this.imagePreUrl = imagePreUrl;
        this.videoFlag = videoFlag;
        this.action = action;
        this.markLabelList = markLabelList;
        this.image = image;
        this.imagePre = imagePre;
        this.video = video;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
