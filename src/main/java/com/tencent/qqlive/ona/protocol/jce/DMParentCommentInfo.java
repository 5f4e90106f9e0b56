/*
 * Serializes parent-comment details as JCE tags 0 through 4: a required CommentParentInfoExtra,
 * optional text, a media type code, and voice and image lists. readFrom and writeTo use the same
 * tag numbers. writeTo leaves out any null optional field, so that tag is simply absent on the
 * wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMParentCommentInfo extends JceStruct
{
  /**
   * List templates for tags 3 and 4. The static block puts one empty element in each so the stream
   * can tell which element type to decode. They are shared across all instances and must keep that
   * sample element.
   */
  public static ArrayList<CircleMsgImageUrl> cache_vecImageData;
  public static ArrayList<ApolloVoiceData> cache_vecVoiceData = new ArrayList();
  public static CommentParentInfoExtra cache_parentUserInfo = new CommentParentInfoExtra();
  public String content = "";
  public int mediaContentType = 0;
  public CommentParentInfoExtra parentUserInfo = null;
  public ArrayList<CircleMsgImageUrl> vecImageData = null;
  public ArrayList<ApolloVoiceData> vecVoiceData = null;

  static
  {
    cache_vecVoiceData.add(new ApolloVoiceData());
    cache_vecImageData = new ArrayList();
    cache_vecImageData.add(new CircleMsgImageUrl());
  }

  public DMParentCommentInfo()
  {
  }

  public DMParentCommentInfo(CommentParentInfoExtra parentUserInfo, String content, int mediaContentType, ArrayList<ApolloVoiceData> vecVoiceData, ArrayList<CircleMsgImageUrl> vecImageData)
  {
    this.parentUserInfo = parentUserInfo;
    this.content = content;
    this.mediaContentType = mediaContentType;
    this.vecVoiceData = vecVoiceData;
    this.vecImageData = vecImageData;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Only tag 0 is required. mediaContentType passes its current value as the default, so an
    // absent tag 2 leaves it at 0 on a fresh object.
    this.parentUserInfo = ((CommentParentInfoExtra)inputStream.read(cache_parentUserInfo, 0, true));
    this.content = inputStream.readString(1, false);
    this.mediaContentType = inputStream.read(this.mediaContentType, 2, false);
    this.vecVoiceData = ((ArrayList)inputStream.read(cache_vecVoiceData, 3, false));
    this.vecImageData = ((ArrayList)inputStream.read(cache_vecImageData, 4, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // parentUserInfo is written without a null check, matching its required read.
    outputStream.write(this.parentUserInfo, 0);
    if (this.content != null)
      outputStream.write(this.content, 1);
    outputStream.write(this.mediaContentType, 2);
    if (this.vecVoiceData != null)
      outputStream.write(this.vecVoiceData, 3);
    if (this.vecImageData != null)
      outputStream.write(this.vecImageData, 4);
  }
}
