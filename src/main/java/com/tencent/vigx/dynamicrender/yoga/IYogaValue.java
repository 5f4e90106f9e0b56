package com.tencent.vigx.dynamicrender.yoga;

/**
 * unit: 0 undefined, 1 point, 2 percent, 3 auto.
 */
public interface IYogaValue {
    int unit();

    float value();
}
