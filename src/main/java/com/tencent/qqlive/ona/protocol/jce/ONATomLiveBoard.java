/*
 * Holds one live-board record and converts it to and from the JCE tagged binary format. readFrom
 * fills the fields tag by tag from a JceInputStream, and writeTo emits the same fields under the
 * same tags, 0 through 7. The static cache_ objects are built once in the static block and shared
 * by every instance; they only serve as type templates for the reader. Only tag 0 (poster) is
 * required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATomLiveBoard extends JceStruct
{
  /**
   * Template instances passed to stream.read so it knows which struct or list element type to
   * decode; readFrom never assigns them.
   */
  public static Poster cache_poster;
  public static ArrayList<IconTagText> cache_tagTexts;
  public static Action cache_action;
  public static ArrayList<IconTagText> cache_ritchComments;
  public static VideoAttentItem cache_attentItem;
  public static LiveVideoItemData cache_videoData;
  public Poster poster = null;
  public int uiStyle = 0;
  public ArrayList<IconTagText> tagTexts = null;
  public Action action = null;
  public ArrayList<IconTagText> ritchComments = null;
  public VideoAttentItem attentItem = null;
  public LiveVideoItemData videoData = null;
  /**
   * Defaults to true. readFrom passes the current value as the fallback, so the field stays true
   * when tag 7 is absent from the input.
   */
  public boolean isAutoPlayer = true;

  public ONATomLiveBoard()
  {
  }

  public ONATomLiveBoard(Poster poster, int uiStyle, ArrayList<IconTagText> tagTexts, Action action, ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, LiveVideoItemData videoData, boolean isAutoPlayer)
  {
    this.poster = poster;
    this.uiStyle = uiStyle;
    this.tagTexts = tagTexts;
    this.action = action;
    this.ritchComments = ritchComments;
    this.attentItem = attentItem;
    this.videoData = videoData;
    this.isAutoPlayer = isAutoPlayer;
  }

  public void readFrom(JceInputStream stream)
  {
    // The required flag true makes the read fail when tag 0 is missing, instead of leaving poster
    // unset.
    this.poster = ((Poster)stream.read(cache_poster, 0, true));
    this.uiStyle = stream.read(this.uiStyle, 1, false);
    this.tagTexts = ((ArrayList)stream.read(cache_tagTexts, 2, false));
    this.action = ((Action)stream.read(cache_action, 3, false));
    this.ritchComments = ((ArrayList)stream.read(cache_ritchComments, 4, false));
    this.attentItem = ((VideoAttentItem)stream.read(cache_attentItem, 5, false));
    this.videoData = ((LiveVideoItemData)stream.read(cache_videoData, 6, false));
    this.isAutoPlayer = stream.read(this.isAutoPlayer, 7, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // poster and the two primitives are written unconditionally. The object fields below are
    // skipped when null, so their tags simply do not appear in the output.
    stream.write(this.poster, 0);
    stream.write(this.uiStyle, 1);
    if (this.tagTexts != null)
      stream.write(this.tagTexts, 2);
    if (this.action != null)
      stream.write(this.action, 3);
    if (this.ritchComments != null)
      stream.write(this.ritchComments, 4);
    if (this.attentItem != null)
      stream.write(this.attentItem, 5);
    if (this.videoData != null)
      stream.write(this.videoData, 6);
    stream.write(this.isAutoPlayer, 7);
  }

  static
  {
    cache_poster = new Poster();
    // Each list template holds one IconTagText so the reader knows the element type to decode for
    // tags 2 and 4.
    cache_tagTexts = new ArrayList();
    cache_tagTexts.add(new IconTagText());
    cache_action = new Action();
    cache_ritchComments = new ArrayList();
    cache_ritchComments.add(new IconTagText());
    cache_attentItem = new VideoAttentItem();
    cache_videoData = new LiveVideoItemData();
  }
}
