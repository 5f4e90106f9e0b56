package com.tencent.vectorlayout.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

/**
 * Litho component of VLVideoSpec: the Builder stores the props, which are passed by position to
 * VLVideoSpec.onCreateLayout.
 *
 * @see com.tencent.vectorlayout.vlcomponent.video.VLVideoSpec
 */
@Generated
public final class VLVideo extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  VLVideoWidget widget;

  @Prop(resType = ResType.NONE, optional = true)
  VideoEventsController eventsController;

  @Prop(resType = ResType.NONE, optional = false)
  VLVideoAttributeConfig config;

  @Prop(resType = ResType.NONE, optional = true)
  VLVideoView.VideoStateCallback videoStateCallback;

  @Prop(resType = ResType.NONE, optional = true)
  VLLithoEventCallback eventCallback;

  private VLVideo() {
    super("VLVideo");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return VLVideoSpec.onCreateLayout(c, widget, eventsController, config, videoStateCallback,
        eventCallback);
  }

  @Override
  public Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // Each case id is the one passed to newEventHandler below; params hold {c, callback}.
    switch (eventHandler.id) {
      case -1932591986: {
        onInvisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case 2133651137: {
        TraverseVisibleEvent event = (TraverseVisibleEvent) eventState;
        onTraverseVisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            event.toggleVisible, (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case -1048037474: {
        Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
        break;
      }
    }
    return null;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    return new Builder(context, defStyleAttr, defStyleRes, new VLVideo());
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c, VLLithoEventCallback callback) {
    return Component.newEventHandler(VLVideo.class, "VLVideo", c, -1932591986, new Object[]{c, callback});
  }

  public static EventHandler<TraverseVisibleEvent> onTraverseVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return Component.newEventHandler(VLVideo.class, "VLVideo", c, 2133651137, new Object[]{c, callback});
  }

  private void onInvisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      VLLithoEventCallback callback) {
    VLVideoSpec.onInvisible(c, callback);
  }

  private void onTraverseVisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      boolean fullyVisible, VLLithoEventCallback callback) {
    VLVideoSpec.onTraverseVisible(c, fullyVisible, callback);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLVideo mVLVideo;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, VLVideo vlVideoRef) {
      super(context, defStyleAttr, defStyleRes, vlVideoRef);
      mVLVideo = vlVideoRef;
    }

    @Override
    protected void setComponent(Component component) {
      mVLVideo = (VLVideo) component;
    }

    @PropSetter(value = "widget", required = true)
    public Builder widget(VLVideoWidget widget) {
      this.mVLVideo.widget = widget;
      return this;
    }

    @PropSetter(value = "eventsController", required = false)
    public Builder eventsController(VideoEventsController eventsController) {
      this.mVLVideo.eventsController = eventsController;
      return this;
    }

    @PropSetter(value = "config", required = true)
    public Builder config(VLVideoAttributeConfig config) {
      this.mVLVideo.config = config;
      return this;
    }

    @PropSetter(value = "videoStateCallback", required = false)
    public Builder videoStateCallback(VLVideoView.VideoStateCallback videoStateCallback) {
      this.mVLVideo.videoStateCallback = videoStateCallback;
      return this;
    }

    @PropSetter(value = "eventCallback", required = false)
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLVideo.eventCallback = eventCallback;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLVideo build() {
      return mVLVideo;
    }
  }
}
