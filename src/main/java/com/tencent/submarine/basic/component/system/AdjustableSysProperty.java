/*
 * Float-valued system setting that can be read, set against a maximum, and reset.
 */
package com.tencent.submarine.basic.component.system;

public interface AdjustableSysProperty {
    void setCurrent(float current);
    float getCurrent();
    float getMax();
    void reset();
}
