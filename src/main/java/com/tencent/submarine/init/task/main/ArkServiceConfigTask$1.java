/*
 * Builds a list of four ArkServiceConfig subtype classes, which the constructor adds in the order
 * core, common, basic, extra.
 */
package com.tencent.submarine.init.task.main;

import java.util.ArrayList;

class ArkServiceConfigTask$1 extends ArrayList<Class<? extends arkservice.ArkServiceConfig>> {
    public ArkServiceConfigTask$1() {
        add(serviceconfig.CoreServiceConfig.class);
        add(serviceconfig.CommonServiceConfig.class);
        add(serviceconfig.BasicServiceConfig.class);
        add(serviceconfig.ExtraServiceConfig.class);
    }
}
