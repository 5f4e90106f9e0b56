/*
 * Reduces an Android Sensor to a small value object holding only its type, set once through a
 * Builder when the object is created.
 */
package com.tencent.qqlive.qadcommon.util;

import android.hardware.Sensor;

import java.util.ArrayList;
import java.util.List;

public class SensorWrapper {

    public static SensorWrapper convert(Sensor sensor) {
        if (sensor == null) {
            return null;
        }
        return new Builder().setType(sensor.getType()).build();
    }

    /**
     * A null list yields null rather than an empty list, and each null element becomes a null
     * entry, so size and order match the input.
     */
    public static List<SensorWrapper> convert(List<Sensor> sensorList) {
        if (sensorList == null) {
            return null;
        }
        List<SensorWrapper> wrapperList = new ArrayList<>();
        for (Sensor sensor: sensorList) {
            wrapperList.add(SensorWrapper.convert(sensor));
        }
        return wrapperList;
    }

    private int mType;

    public int getType() {
        return mType;
    }


    public static class Builder {
        /**
         * Stays 0 if setType is never called before build.
         */
        private int mType;

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public SensorWrapper build() {
            SensorWrapper wrapper = new SensorWrapper();
            wrapper.mType = mType;
            return wrapper;
        }
    }
}
