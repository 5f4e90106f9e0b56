/*
 * Builds the children of VLListContent and handles its item clicks. onCreateChildren walks the
 * builders in order. It gives each VLListCell builder a click handler for its index when a
 * listener is set, builds the cell to read its span settings, and wraps it in a
 * SingleComponentSection keyed by those settings. Any other builder is wrapped as it is, with no
 * span settings or key. onItemClick receives the click and reports its position to the listener.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.common.SingleComponentSection;

import java.util.List;

@GroupSectionSpec
class VLListContentSpec {

  public VLListContentSpec() {}

  /**
   * Example: spanSize 2 with isFullSpan false gives "VLListContentSpec2&false", so cells with the
   * same span settings get the same key.
   */
  private static String createComponentKey(int spanSize, boolean isFullSpan) {
    return "VLListContentSpec" + spanSize + "&" + isFullSpan;

  }

  @OnCreateChildren
  public static Children onCreateChildren(SectionContext c,
      @Prop List<Component.Builder<?>> items,
      @Prop(optional = true) OnItemClickListener itemClickListener) {
    Children.Builder children = Children.create();
    // A null list yields an empty Children.
    if (items != null) {
      int len = items.size();
      // The index counts null entries too, so the position reported on click is always the item's
      // index in the original list.
      for (int index = 0; index < len; ++index) {
        Component.Builder<?> builder = items.get(index);
        if (builder != null) {
          // 返回VLCell，组装VLCellSection
          if (builder instanceof VLListCell.Builder) {
            VLListCell.Builder vlListCellBuilder = (VLListCell.Builder) builder;
            if (itemClickListener != null) {
              // 设置点击事件
              vlListCellBuilder.clickHandler(VLListContent.onItemClick(c, itemClickListener, index));
            }
            // The cell is built here rather than inside the section so that its spanSize and
            // isFullSpan can be read for the wrapping section.
            VLListCell vlListCell = vlListCellBuilder.build();
            int spanSize = vlListCell.spanSize;
            boolean isFullSpan = vlListCell.isFullSpan;
            children.child(SingleComponentSection.create(c)
                .spanSize(spanSize)
                .isFullSpan(isFullSpan)
                .component(vlListCell)
                .key(createComponentKey(spanSize, isFullSpan))
            );
          } else {
            // 非VLCell，封装VLCellSection
            children.child(SingleComponentSection.create(c).component(builder));
          }
        }
      }
    }
    return children.build();
  }

  @OnEvent(ClickEvent.class)
  static public void onItemClick(SectionContext c, @Param OnItemClickListener itemClickListener,
      @Param int position) {
    // Guards against a null listener, so a null listener simply means the click is ignored.
    if (itemClickListener != null) {
      itemClickListener.onItemClick(position);
    }
  }

}
