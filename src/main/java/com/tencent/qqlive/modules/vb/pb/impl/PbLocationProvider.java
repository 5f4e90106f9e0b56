/*
 * Supplies the current LocationInfo2 to callers that ask for a location.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;

public interface PbLocationProvider {

    /**
     * 获取定位信息
     *
     * @return 定位信息
     */
    LocationInfo2 getLocation();
}
