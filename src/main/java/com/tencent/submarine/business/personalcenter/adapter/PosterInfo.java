package com.tencent.submarine.business.personalcenter.adapter;

/**
 * Holds one poster banner: an id reported as the activity title, the image URL to load, and the
 * action string opened on click.
 */
public class PosterInfo {

    private String id;

    private String imageUrl;

    private String action;

    public PosterInfo(String id, String imageUrl, String action) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
