/*
 * Base for one named style. apply checks the view, the name and the value type, matches the name
 * against getStyleName ignoring case, then delegates to applyValue and turns any exception into
 * false.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.view.View;

public abstract class StyleHandler <T extends View> {

    protected abstract boolean applyValue(T v, String data);

    protected abstract String getStyleName();

    /**
     * Computed for each instance from its concrete class, for example AlphaHandler.
     */
    public final String simpleName = getClass().getSimpleName();


    /**
     * 样式名匹配且数据为字符串时应用样式，出错时返回false
     */
    public boolean apply(T v, String name, Object dataValue) {
        if (v == null){
            return false;
        }
        if (name == null) {
            return false;
        }
        if (!(dataValue instanceof String)) {
            return false;
        }
        boolean isValid = false;
        // A null style name matches nothing, so apply returns false.
        if (getStyleName() == null) {

        } else {
            if (getStyleName().equalsIgnoreCase(name)) {
                isValid = true;
            }
        }
        if (!isValid) {
            return false;
        }


        try {
            // 异常被吞掉，没有任何log输出
            return applyValue(v, (String) dataValue);
        } catch (Exception ex) {

        }

        return false;
    }

}
