/*
 * Constants for attachable cells: two UI type strings and the integer codes of player events,
 * numbered 1 to 6.
 */
package com.tencent.submarine.business.mvvm.attachable;

public final class AttachConstant {

  public static final String CREATOR_UI_TYPE = "1";

  public static final String DEFAULT_UI_TYPE = "";

  /**
   * A non-static inner class used only as a holder for the event codes; each code is distinct.
   */
  public class AttachPlayerEvent {

    public static final int PLAYER_READY = 1;

    public static final int PLAYER_RELEASE = 2;

    public static final int PLAYER_POSTER_VIEW_STUB = 3;

    public static final int PLAYER_STATUS_CHANGE = 4;

    public static final int PLAYER_PROGRESS_CHANGE = 5;

    /**
     * 不需要播放 仅创建播放器供播放使用
     */
    public static final int PLAYER_CREATE = 6;
  }

}
