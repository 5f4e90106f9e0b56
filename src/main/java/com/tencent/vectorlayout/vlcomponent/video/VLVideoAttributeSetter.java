/*
 * Extends the common Litho attribute setters with the video attributes. On its first call,
 * createAttributeSetters builds a static table that holds the common setters plus the eleven video
 * attribute types, all mapped to VIDEO_CONFIG_SETTER. Every later call, on any instance, returns
 * that same table. Whichever video attribute triggers it, VIDEO_CONFIG_SETTER reads all of them
 * and stores a new VLVideoAttributeConfig on a VLVideo.Builder.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

/**
 * Common Litho attribute setters plus the video's own: one setter, registered under every video
 * attribute (so it runs once), gathers them into the VLVideoAttributeConfig of the component.
 */
public class VLVideoAttributeSetter extends CommonLithoAttributeSetter {
    /**
     * Created on the first createAttributeSetters call and reused by every instance after that.
     */
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;

    private static final INodeAttributeSetter VIDEO_CONFIG_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            // Builders of any other type are left unchanged, and the result is 0 either way.
            if (builder instanceof VLVideo.Builder) {
                // Boxed Integers are read first so that an absent value becomes 0 instead of
                // failing on unboxing.
                Integer initTime = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_INITIAL_TIME);
                Integer objectFit = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_OBJECT_FIT);
                // The whole config is rebuilt from every video attribute, so any single attribute
                // refreshes all eleven fields; an absent string attribute is passed on as null.
                VLVideoAttributeConfig config = new VLVideoAttributeConfig(
                        attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SRC),
                        attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_POSTER),
                        initTime == null ? 0 : initTime,
                        objectFit == null ? 0 : objectFit,
                        attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_USERINFO),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_AUTO_PLAY)),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_LOOP)),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_MUTED)),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_CONTROLS)),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_PROGRESS)),
                        isTrue(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_FULLSCREEN_BTN)));
                ((VLVideo.Builder) builder).config(config);
            }
            return 0;
        }
    };

    /**
     * Unboxes null-safely, so a missing boolean attribute reads as false.
     */
    private static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        if (sAttributeSetters == null) {
            sAttributeSetters = new SetterTypedArray<>();
            // The common setters go in first, and the eleven video types are added after them.
            sAttributeSetters.putAll(super.createAttributeSetters());
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SRC, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_POSTER, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_INITIAL_TIME, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_OBJECT_FIT, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_USERINFO, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_AUTO_PLAY, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_LOOP, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_MUTED, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_CONTROLS, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_PROGRESS, VIDEO_CONFIG_SETTER);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_FULLSCREEN_BTN, VIDEO_CONFIG_SETTER);
        }
        // Later calls skip the block above and return the table built on the first call.
        return sAttributeSetters;
    }
}
