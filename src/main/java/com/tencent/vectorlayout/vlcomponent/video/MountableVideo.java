package com.tencent.vectorlayout.vlcomponent.video;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;

/**
 * Litho component of MountableVideoSpec: the Builder stores the props, which are passed to the
 * spec's mount methods.
 *
 * @see com.tencent.vectorlayout.vlcomponent.video.MountableVideoSpec
 */
@Generated
public final class MountableVideo extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  VLVideoWidget widget;

  @Prop(resType = ResType.NONE, optional = true)
  VideoEventsController eventsController;

  @Prop(resType = ResType.NONE, optional = false)
  VLVideoAttributeConfig config;

  @Prop(resType = ResType.NONE, optional = true)
  VLVideoView.VideoStateCallback videoStateCallback;

  private MountableVideo() {
    super("MountableVideo");
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return MountableVideoSpec.onCreateMountContent(c);
  }

  @Override
  protected void onMount(ComponentContext c, Object videoView, InterStagePropsContainer _2) {
    MountableVideoSpec.onMount(c, (VLVideoView) videoView, widget, eventsController, config,
        videoStateCallback);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object videoView, InterStagePropsContainer _2) {
    MountableVideoSpec.onUnmount(c, (VLVideoView) videoView, eventsController);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.VIEW;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    return new Builder(context, defStyleAttr, defStyleRes, new MountableVideo());
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    MountableVideo mMountableVideo;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        MountableVideo mountableVideoRef) {
      super(context, defStyleAttr, defStyleRes, mountableVideoRef);
      mMountableVideo = mountableVideoRef;
    }

    @Override
    protected void setComponent(Component component) {
      mMountableVideo = (MountableVideo) component;
    }

    @PropSetter(value = "widget", required = true)
    public Builder widget(VLVideoWidget widget) {
      this.mMountableVideo.widget = widget;
      return this;
    }

    @PropSetter(value = "eventsController", required = false)
    public Builder eventsController(VideoEventsController eventsController) {
      this.mMountableVideo.eventsController = eventsController;
      return this;
    }

    @PropSetter(value = "config", required = true)
    public Builder config(VLVideoAttributeConfig config) {
      this.mMountableVideo.config = config;
      return this;
    }

    @PropSetter(value = "videoStateCallback", required = false)
    public Builder videoStateCallback(VLVideoView.VideoStateCallback videoStateCallback) {
      this.mMountableVideo.videoStateCallback = videoStateCallback;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public MountableVideo build() {
      return mMountableVideo;
    }
  }
}
