/*
 * Describes a topic header: an image URL, three lines of text (the first being an action-bar
 * struct), a list of icon tags, a description and report fields, coded as JCE tags 0 through 7.
 * TopicDetailResponse reads it as its required tag 2. No tag here is required, so readFrom accepts
 * any subset of fields, and writeTo skips each field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicHead extends JceStruct {
   /**
    * cache_firstLine and cache_tagList are type templates that readFrom passes to the stream for
    * tags 1 and 4. They are not per-instance data.
    */
   public static ActionBarInfo cache_firstLine = new ActionBarInfo();
   public static ArrayList<IconTagText> cache_tagList = new ArrayList<>();
   public ActionBarInfo firstLine;
   public String desc;
   public String imageUrl;
   public String reportKey;
   public String reportParams;
   public String secondLine;
   public String thirdLine;
   public ArrayList<IconTagText> tagList;

   static {
      // The template list needs one IconTagText, because the stream takes the list's element type
      // from its first entry.
      IconTagText text = new IconTagText();
      cache_tagList.add(text);
   }

   public TopicHead() {
      this.imageUrl = "";
      this.firstLine = null;
      this.secondLine = "";
      this.thirdLine = "";
      this.tagList = null;
      this.desc = "";
      this.reportKey = "";
      this.reportParams = "";
   }

   public TopicHead(String imageUrl, ActionBarInfo firstLine, String secondLine, String thirdLine, ArrayList<IconTagText> tagList, String desc, String reportKey, String reportParams) {
      this.imageUrl = "";
      this.firstLine = null;
      this.secondLine = "";
      this.thirdLine = "";
      this.tagList = null;
      this.desc = "";
      this.reportKey = "";
      this.reportParams = "";
      this.imageUrl = imageUrl;
      this.firstLine = firstLine;
      this.secondLine = secondLine;
      this.thirdLine = thirdLine;
      this.tagList = tagList;
      this.desc = desc;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public void readFrom(JceInputStream stream) {
      // All eight reads pass false as the required flag, so a missing field never makes decoding
      // of this struct fail.
      this.imageUrl = stream.readString(0, false);
      this.firstLine = (ActionBarInfo)stream.read(cache_firstLine, 1, false);
      this.secondLine = stream.readString(2, false);
      this.thirdLine = stream.readString(3, false);
      this.tagList = (ArrayList)stream.read(cache_tagList, 4, false);
      this.desc = stream.readString(5, false);
      this.reportKey = stream.readString(6, false);
      this.reportParams = stream.readString(7, false);
   }

   public void writeTo(JceOutputStream stream) {
      // Every field, imageUrl included, is null-checked, so an instance with nulls writes fewer
      // tags than the eight declared.
      if(this.imageUrl != null) {
         stream.write(this.imageUrl, 0);
      }

      if(this.firstLine != null) {
         stream.write(this.firstLine, 1);
      }

      if(this.secondLine != null) {
         stream.write(this.secondLine, 2);
      }

      if(this.thirdLine != null) {
         stream.write(this.thirdLine, 3);
      }

      if(this.tagList != null) {
         stream.write(this.tagList, 4);
      }

      if(this.desc != null) {
         stream.write(this.desc, 5);
      }

      if(this.reportKey != null) {
         stream.write(this.reportKey, 6);
      }

      if(this.reportParams != null) {
         stream.write(this.reportParams, 7);
      }

   }
}
