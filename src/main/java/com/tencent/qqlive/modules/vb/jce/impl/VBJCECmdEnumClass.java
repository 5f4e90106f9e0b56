/*
 * Builds a name-to-value table from JCE-generated enum classes by reflection and looks up command
 * ids by name. init must run before convert can find anything. It replaces the table with one
 * sublist per class, in the order given, and convert scans those sublists in that order. The
 * result is the first entry whose name matches exactly, or null.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class VBJCECmdEnumClass {
    private static ArrayList<ArrayList<VBJCECmdEnumClass>> mList = null;
    private int value;
    private String name;

    private VBJCECmdEnumClass(int value, String name) {
        this.name = name;
        this.value = value;
    }

    public static VBJCECmdEnumClass convert(String name) {
        if (mList != null) {
            for(int i = 0; i < mList.size(); ++i) {
                ArrayList<VBJCECmdEnumClass> nlist = mList.get(i);

                for(int j = 0; j < nlist.size(); ++j) {
                    VBJCECmdEnumClass nitem = nlist.get(j);
                    // A null name never matches, and a name that appears in several classes
                    // resolves to the entry from the earliest class.
                    if (name != null && name.equals(nitem.toString())) {
                        return nitem;
                    }
                }
            }
        }

        return null;
    }

    // reads the value table, values and names of each JCE enum class via reflection
    public static void init(List<Class> cLists) {
        // Any exception stops the scan and is only printed. mList then keeps the classes read so
        // far, plus an already added sublist for the class that failed.
        try {
            mList = new ArrayList();

            for(int i = 0; i < cLists.size(); ++i) {
                Class sclass = cLists.get(i);
                ArrayList<VBJCECmdEnumClass> slist = new ArrayList();
                mList.add(slist);
                Field declaredField = sclass.getDeclaredField("__values");
                declaredField.setAccessible(true);
                Field valueField = sclass.getDeclaredField("__value");
                valueField.setAccessible(true);
                Field nameField = sclass.getDeclaredField("__T");
                nameField.setAccessible(true);
                // The values array is a static field, hence the null receiver; each element's
                // value and name are read as instance fields.
                Object value = declaredField.get((Object)null);
                int length = Array.getLength(value);

                for(int j = 0; j < length; ++j) {
                    Object object = Array.get(value, j);
                    int mValue = valueField.getInt(object);
                    String mName = (String)nameField.get(object);
                    slist.add(new VBJCECmdEnumClass(mValue, mName));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public String toString() {
        return this.name;
    }

    public int value() {
        return this.value;
    }
}
