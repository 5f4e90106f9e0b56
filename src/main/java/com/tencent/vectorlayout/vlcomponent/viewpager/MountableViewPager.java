package com.tencent.vectorlayout.vlcomponent.viewpager;

import android.content.Context;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import java.util.Iterator;
import java.util.List;

/**
 * Mounts a VLViewPagerView and hands it the pages and pager settings. <p>
 * @prop-optional autoPlay boolean 
 * @prop-optional circular boolean 
 * @prop-optional eventsController com.tencent.vectorlayout.vlcomponent.viewpager.ViewPagerEventsController 
 * @prop-optional interval int 
 * @prop-optional nextMargin int 
 * @prop-optional pageChangeListener com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener 
 * @prop-optional pageGap int 
 * @prop-optional pages java.util.List<com.facebook.litho.Component> 
 * @prop-optional previousMargin int 
 * @prop-optional rtl boolean 
 * @prop-optional scrollEnable boolean 
 *
 * @see com.tencent.vectorlayout.vlcomponent.viewpager.MountableViewPagerSpec
 */
@Generated
public final class MountableViewPager extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean autoPlay;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean circular;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  ViewPagerEventsController eventsController;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int interval;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int nextMargin;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  OnPageChangeListener pageChangeListener;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int pageGap;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 6
  )
  List<Component> pages;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int previousMargin;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean rtl;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean scrollEnable = MountableViewPagerSpec.scrollEnable;

  private MountableViewPager() {
    super("MountableViewPager");
  }

  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    MountableViewPager mountableViewPagerRef = (MountableViewPager) other;
    if (autoPlay != mountableViewPagerRef.autoPlay) {
      return false;
    }
    if (circular != mountableViewPagerRef.circular) {
      return false;
    }
    if (eventsController != null ? !eventsController.equals(mountableViewPagerRef.eventsController) : mountableViewPagerRef.eventsController != null) {
      return false;
    }
    if (interval != mountableViewPagerRef.interval) {
      return false;
    }
    if (nextMargin != mountableViewPagerRef.nextMargin) {
      return false;
    }
    if (pageChangeListener != null ? !pageChangeListener.equals(mountableViewPagerRef.pageChangeListener) : mountableViewPagerRef.pageChangeListener != null) {
      return false;
    }
    if (pageGap != mountableViewPagerRef.pageGap) {
      return false;
    }
    if (pages != null) {
      if (mountableViewPagerRef.pages == null || pages.size() != mountableViewPagerRef.pages.size()) {
        return false;
      }
      Iterator<com.facebook.litho.Component> _e1_1 = pages.iterator();
      Iterator<com.facebook.litho.Component> _e2_1 = mountableViewPagerRef.pages.iterator();
      while (_e1_1.hasNext() && _e2_1.hasNext()) {
        if (!_e1_1.next().isEquivalentTo(_e2_1.next())) {
          return false;
        }
      }
    } else if (mountableViewPagerRef.pages != null) {
      return false;
    }
    if (previousMargin != mountableViewPagerRef.previousMargin) {
      return false;
    }
    if (rtl != mountableViewPagerRef.rtl) {
      return false;
    }
    if (scrollEnable != mountableViewPagerRef.scrollEnable) {
      return false;
    }
    return true;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    Object _result;
    _result = (Object) MountableViewPagerSpec.onCreateMountContent(
      c);
    return _result;
  }

  @Override
  protected void onMount(ComponentContext c, Object pagerView, InterStagePropsContainer _2) {
    MountableViewPagerSpec.onMount(
      c,
      (VLViewPagerView) pagerView,
      pages,
      circular,
      rtl,
      scrollEnable,
      autoPlay,
      interval,
      previousMargin,
      nextMargin,
      pageGap,
      pageChangeListener,
      eventsController);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object pagerView, InterStagePropsContainer _2) {
    MountableViewPagerSpec.onUnmount(
      c,
      (VLViewPagerView) pagerView);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.VIEW;
  }

  @Override
  protected int poolSize() {
    return 3;
  }

  @Override
  protected boolean canPreallocate() {
    return false;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    MountableViewPager instance = new MountableViewPager();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    MountableViewPager mMountableViewPager;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        MountableViewPager mountableViewPagerRef) {
      super(context, defStyleAttr, defStyleRes, mountableViewPagerRef);
      mMountableViewPager = mountableViewPagerRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mMountableViewPager = (MountableViewPager) component;
    }

    @PropSetter(
        value = "autoPlay",
        required = false
    )
    public Builder autoPlay(boolean autoPlay) {
      this.mMountableViewPager.autoPlay = autoPlay;
      return this;
    }

    @PropSetter(
        value = "circular",
        required = false
    )
    public Builder circular(boolean circular) {
      this.mMountableViewPager.circular = circular;
      return this;
    }

    @PropSetter(
        value = "eventsController",
        required = false
    )
    public Builder eventsController(ViewPagerEventsController eventsController) {
      this.mMountableViewPager.eventsController = eventsController;
      return this;
    }

    @PropSetter(
        value = "interval",
        required = false
    )
    public Builder interval(int interval) {
      this.mMountableViewPager.interval = interval;
      return this;
    }

    @PropSetter(
        value = "nextMargin",
        required = false
    )
    public Builder nextMargin(int nextMargin) {
      this.mMountableViewPager.nextMargin = nextMargin;
      return this;
    }

    @PropSetter(
        value = "pageChangeListener",
        required = false
    )
    public Builder pageChangeListener(OnPageChangeListener pageChangeListener) {
      this.mMountableViewPager.pageChangeListener = pageChangeListener;
      return this;
    }

    @PropSetter(
        value = "pageGap",
        required = false
    )
    public Builder pageGap(int pageGap) {
      this.mMountableViewPager.pageGap = pageGap;
      return this;
    }

    @PropSetter(
        value = "pages",
        required = false
    )
    public Builder pages(List<Component> pages) {
      this.mMountableViewPager.pages = pages;
      return this;
    }

    @PropSetter(
        value = "previousMargin",
        required = false
    )
    public Builder previousMargin(int previousMargin) {
      this.mMountableViewPager.previousMargin = previousMargin;
      return this;
    }

    @PropSetter(
        value = "rtl",
        required = false
    )
    public Builder rtl(boolean rtl) {
      this.mMountableViewPager.rtl = rtl;
      return this;
    }

    @PropSetter(
        value = "scrollEnable",
        required = false
    )
    public Builder scrollEnable(boolean scrollEnable) {
      this.mMountableViewPager.scrollEnable = scrollEnable;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public MountableViewPager build() {
      return mMountableViewPager;
    }
  }
}
