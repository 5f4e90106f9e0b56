/*
 * Registers the style-property setters common to every element type, keyed by property name.
 * BaseSetter.set later dispatches a key to its matching entry. Because a Java superclass
 * constructor runs before the subclass body, subclasses such as ImageSetter and TextSetter add
 * their own keys on top of these. A subclass entry with the same key would replace the one here.
 */
package com.tencent.vigx.dynamicrender.element.property.setter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.AlphaSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BackgroundColorSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BackgroundImgSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BorderColorSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BorderWidthSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BottomLeftBorderRadiusSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BottomRightBorderRadiusSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.BottomSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.ClickSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.DashWidthSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.DashedSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.HeightSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.HiddenSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.LeftSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.RightSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.SelectedColorSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.TopLeftBorderRadiusSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.TopRightBorderRadiusSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.TopSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.WidthSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.reportpropertysetter.ReportIdSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.reportpropertysetter.ReportModeSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.reportpropertysetter.ReportParamsSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.reportpropertysetter.ReportPolicySetter;

/**
 * 针对所有元素值的设置器，在 {@link BaseSetter} 的基础上，提供了BaseElement 默认的setter。此类的所有子类都要把此类作为 parent
 * 类，以便继承所有基本的style属性。
 */
public abstract class BaseElementSetter extends BaseSetter<BaseElement> {

    public BaseElementSetter() {
        // Background and border keys, including the four separate corner radii.
        mChildSetter.put("background-color", new BackgroundColorSetter());
        mChildSetter.put("background-image", new BackgroundImgSetter());
        mChildSetter.put("border-color", new BorderColorSetter());
        mChildSetter.put("border-top-left-radius", new TopLeftBorderRadiusSetter());
        mChildSetter.put("border-top-right-radius", new TopRightBorderRadiusSetter());
        mChildSetter.put("border-bottom-left-radius", new BottomLeftBorderRadiusSetter());
        mChildSetter.put("border-bottom-right-radius", new BottomRightBorderRadiusSetter());
        mChildSetter.put("border-width", new BorderWidthSetter());
        // Dash style keys are separate from border-width and are stored on their own.
        mChildSetter.put("border-dashed", new DashedSetter());
        mChildSetter.put("dash-width", new DashWidthSetter());
        mChildSetter.put("hidden", new HiddenSetter());
        // Two keys lead to the same setter type, each with its own instance, so either name in a
        // style reaches it.
        mChildSetter.put("selected-color", new SelectedColorSetter());
        mChildSetter.put("selected", new SelectedColorSetter());
        // Size and edge position keys, each handled by its own setter.
        mChildSetter.put("width", new WidthSetter());
        mChildSetter.put("height", new HeightSetter());
        mChildSetter.put("right", new RightSetter());
        mChildSetter.put("left", new LeftSetter());
        mChildSetter.put("top", new TopSetter());
        mChildSetter.put("bottom", new BottomSetter());
        mChildSetter.put("alpha", new AlphaSetter());
        // Report keys use setters from a separate report package; note that the key is
        // report-param, singular.
        mChildSetter.put("report-id", new ReportIdSetter());
        mChildSetter.put("report-param", new ReportParamsSetter());
        mChildSetter.put("report-policy", new ReportPolicySetter());
        mChildSetter.put("report-mode", new ReportModeSetter());
        // Registered last; order does not matter, since lookup is by key.
        mChildSetter.put("click", new ClickSetter());
    }

    /**
     * Delegates unchanged, so the result is true only when a registered setter exists for the key
     * and itself returns true.
     */
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        return super.set(element, k, v);
    }

}
