/*
 * A service that is not initialised automatically. Its init first runs the base initialisation and
 * then sets up the player with the device's QIMEI36 identifier.
 */
package com.tencent.submarine.init.service;

import com.tencent.submarine.attach.PlayerInitHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.business.ark.service.AbsARKService;

public class PlayerService extends AbsARKService {

    @Override
    public void init() {
        super.init();
        PlayerInitHelper.initPlayer(DeviceUtil.getDeviceQIMEI36());
    }

    @Override
    public boolean autoInit() {
        return false;
    }
}
