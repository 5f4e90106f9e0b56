package com.tencent.videolite.android.business.framework.ui.uvmark;

/**
 * Abstract data of a mark label
 */
public abstract class UvMarkLabel {

  /**
   * 获取Mark位置
   * @return int
   */
  public abstract int getId();

  /**
   * 获取Mark类型
   * @return IMarkLabelType
   */
  public abstract IMarkLabelType getType();

  /**
   * 获取文字内容
   * @return IMarkLabelType为文字时，返回文字内容。
   */
  public abstract CharSequence getText();

  /**
   * 获取图像URL
   * @return IMarkLabelType为图像时，返回图像URL。
   */
  public abstract String getImageUrl();

}
