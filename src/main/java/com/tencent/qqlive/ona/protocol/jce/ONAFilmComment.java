/*
 * Carries one comment through Jce tags 0 to 5: the author ActorInfo, title, content, detail Action
 * and two report strings. commentUser and commentTitle at tags 0 and 1 are required on read and
 * written unconditionally. The other four fields are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFilmComment extends JceStruct {
  /**
   * Static templates that readFrom uses to decode the two nested structs. They are shared by all
   * instances.
   */
  public static ActorInfo cache_commentUser = new ActorInfo();
  
  public static Action cache_detailAction = new Action();
  
  public ActorInfo commentUser = null;
  
  public String commentTitle = "";
  
  public String commentContent = "";
  
  public Action detailAction = null;
  
  public String reportKey = "";
  
  public String reportParams = "";
  
  /**
   * Leaves empty strings and null structs until readFrom or the full constructor sets them.
   */
  public ONAFilmComment() {}
  
  public ONAFilmComment(ActorInfo commentUser, String commentTitle, String commentContent, Action detailAction, String reportKey, String reportParams) {
    this.commentUser = commentUser;
    this.commentTitle = commentTitle;
    this.commentContent = commentContent;
    this.detailAction = detailAction;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }
  
  @Override
  public void readFrom(JceInputStream stream) {
    // Both the author and the title are required, so a stream missing tag 0 or tag 1 fails to
    // decode.
    this.commentUser = (ActorInfo)stream.read(cache_commentUser, 0, true);
    this.commentTitle = stream.readString(1, true);
    // Content, action and the report strings are optional, so any of them may be absent from the
    // stream.
    this.commentContent = stream.readString(2, false);
    this.detailAction = (Action)stream.read(cache_detailAction, 3, false);
    this.reportKey = stream.readString(4, false);
    this.reportParams = stream.readString(5, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream) {
    stream.write(this.commentUser, 0);
    stream.write(this.commentTitle, 1);
    // Each if has no braces and guards only the single write on the line below it.
    if (this.commentContent != null)
      stream.write(this.commentContent, 2); 
    if (this.detailAction != null)
      stream.write(this.detailAction, 3); 
    if (this.reportKey != null)
      stream.write(this.reportKey, 4); 
    if (this.reportParams != null)
      stream.write(this.reportParams, 5); 
  }
}
