/*
 * Wraps one optional list of PropertyInfoItem entries and encodes it under JCE tag 0, the same tag
 * readFrom decodes it from.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyInfo extends JceStruct {
    public static ArrayList<PropertyInfoItem> cache_vecProperty;
    public ArrayList<PropertyInfoItem> vecProperty = null;

    public PropertyInfo() {
    }

    public PropertyInfo(ArrayList<PropertyInfoItem> vecProperty) {
        this.vecProperty = vecProperty;
    }

    static {
        // The single default item gives the decoder the element type of the tag-0 list.
        ArrayList<PropertyInfoItem> propertyList = new ArrayList<>();
        cache_vecProperty = propertyList;
        propertyList.add(new PropertyInfoItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Optional read: a message without tag 0 still decodes instead of failing.
        this.vecProperty = (ArrayList) jceInputStream.read(cache_vecProperty, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<PropertyInfoItem> vecProperty = this.vecProperty;
        // A null list is left out of the output entirely.
        if (vecProperty != null) {
            jceOutputStream.write(vecProperty, 0);
        }
    }
}
