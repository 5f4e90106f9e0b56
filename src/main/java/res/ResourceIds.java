/*
 * Holds Android resource ids as constants, copying view ids and one drawable id from the app's
 * generated R class so other code can reach them through this class. resourceId differs from the
 * rest: the static block assigns it from a numeric literal, not from R.
 */
package res;

import com.tencent.videolite.android.R;

public final class ResourceIds {
  public static final int resourceId;
  public static final int detail_icon = R.id.detail_icon;
  public static final int vip_recommend_img = R.id.vip_recommend_img;
  public static final int detail_text = R.id.detail_text;
  public static final int detail_layout = R.id.detail_layout;
  public static final int count_down_content = R.id.count_down_content;
  public static final int count_down_text = R.id.count_down_text;
  public static final int count_down_secondary_text = R.id.count_down_secondary_text;
  public static final int count_down_skip = R.id.count_down_skip;
  public static final int count_down_info_text = R.id.count_down_info_text;
  public static final int midCountDownText = R.id.midCountDownText;
  public static final int playerLayout = R.id.playerLayout;
  /**
   * The only drawable id here; every other R-based constant is a view id.
   */
  public static final int dialogBackground = R.drawable.dialogBackground;

  static {
    resourceId = 2131689474;
  }
}
