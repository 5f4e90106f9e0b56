package com.tencent.qqlive.qadutils;

import com.google.gson.Gson;

/**
 * One Gson for the ad modules.
 */
public class GsonHolder {

    public static final Gson GSON = new Gson();
}
