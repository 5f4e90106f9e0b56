/*
 * Holds the body of one message as a JCE struct with thirteen tags. readFrom decodes tags 0 to 12,
 * and writeTo emits them in the same ascending order. Every tag is optional on read. Object and
 * string fields are skipped on write when null, while the two flags and three ints are always
 * written. MCMessageItem decodes this type in three places: its own content, its parent list and
 * its feed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCMessageContent extends JceStruct {
    /**
     * The cache_ fields are shared read templates, one per struct or list tag, that tell the
     * reader what type to build. cache_action and the two lists are filled in the static block,
     * while the ActorInfo and voice templates are created inline.
     */
    public static Action cache_action;
    public static ArrayList<CircleMsgImageUrl> cache_imageList;
    public static ArrayList<ActorInfo> cache_userList;
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static ActorInfo cache_parentUserInfo = new ActorInfo();
    public static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public ActorInfo userInfo = null;
    public String msgContent = "";
    public ArrayList<CircleMsgImageUrl> imageList = null;
    public ActorInfo parentUserInfo = null;
    public boolean isDeleted = false;
    public boolean isLike = false;
    public String feedId = "";
    public ApolloVoiceData voiceData = null;
    public ArrayList<ActorInfo> userList = null;
    public int newLikeCount = 0;
    public int totalLikeCount = 0;
    public Action action = null;
    public int status = 0;

    static {
        // Each list template gets exactly one element so the reader can learn the element type for
        // tags 2 and 8.
        ArrayList<CircleMsgImageUrl> templateImages = new ArrayList<>();
        cache_imageList = templateImages;
        templateImages.add(new CircleMsgImageUrl());
        cache_userList = new ArrayList<>();
        cache_userList.add(new ActorInfo());
        cache_action = new Action();
    }

    public MCMessageContent() {
    }

    public MCMessageContent(ActorInfo userInfo, String msgContent, ArrayList<CircleMsgImageUrl> imageList, ActorInfo parentUserInfo, boolean isDeleted, boolean isLike, String feedId, ApolloVoiceData voiceData, ArrayList<ActorInfo> userList, int newLikeCount, int totalLikeCount, Action action, int status) {
        this.userInfo = userInfo;
        this.msgContent = msgContent;
        this.imageList = imageList;
        this.parentUserInfo = parentUserInfo;
        this.isDeleted = isDeleted;
        this.isLike = isLike;
        this.feedId = feedId;
        this.voiceData = voiceData;
        this.userList = userList;
        this.newLikeCount = newLikeCount;
        this.totalLikeCount = totalLikeCount;
        this.action = action;
        this.status = status;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Every read passes required=false, so a payload carrying only some tags still decodes. An
        // absent primitive tag keeps the current field value, which is passed in as the fallback.
        this.userInfo = (ActorInfo) inputStream.read(cache_userInfo, 0, false);
        this.msgContent = inputStream.readString(1, false);
        this.imageList = (ArrayList) inputStream.read(cache_imageList, 2, false);
        this.parentUserInfo = (ActorInfo) inputStream.read(cache_parentUserInfo, 3, false);
        this.isDeleted = inputStream.read(this.isDeleted, 4, false);
        this.isLike = inputStream.read(this.isLike, 5, false);
        this.feedId = inputStream.readString(6, false);
        this.voiceData = (ApolloVoiceData) inputStream.read(cache_voiceData, 7, false);
        this.userList = (ArrayList) inputStream.read(cache_userList, 8, false);
        this.newLikeCount = inputStream.read(this.newLikeCount, 9, false);
        this.totalLikeCount = inputStream.read(this.totalLikeCount, 10, false);
        this.action = (Action) inputStream.read(cache_action, 11, false);
        this.status = inputStream.read(this.status, 12, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Reference-typed fields are copied to a local and written only when non-null, so a null
        // field is simply absent from the output instead of being encoded.
        ActorInfo user = this.userInfo;
        if (user != null) {
            outputStream.write(user, 0);
        }
        String content = this.msgContent;
        if (content != null) {
            outputStream.write(content, 1);
        }
        ArrayList<CircleMsgImageUrl> images = this.imageList;
        if (images != null) {
            outputStream.write(images, 2);
        }
        ActorInfo parentUser = this.parentUserInfo;
        if (parentUser != null) {
            outputStream.write(parentUser, 3);
        }
        // Booleans and ints have no null state, so tags 4, 5, 9, 10 and 12 are written on every
        // call, even when they still hold their false or 0 defaults.
        outputStream.write(this.isDeleted, 4);
        outputStream.write(this.isLike, 5);
        String feed = this.feedId;
        if (feed != null) {
            outputStream.write(feed, 6);
        }
        ApolloVoiceData voice = this.voiceData;
        if (voice != null) {
            outputStream.write(voice, 7);
        }
        ArrayList<ActorInfo> users = this.userList;
        if (users != null) {
            outputStream.write(users, 8);
        }
        outputStream.write(this.newLikeCount, 9);
        outputStream.write(this.totalLikeCount, 10);
        Action actionValue = this.action;
        if (actionValue != null) {
            outputStream.write(actionValue, 11);
        }
        outputStream.write(this.status, 12);
    }
}
