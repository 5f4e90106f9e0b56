/*
 * Keeps a process-wide static registry of int value and name pairs, read by reflection from
 * classes that declare a static array field "__values" whose elements carry an int "__value" and a
 * String "__T". resetValues discards the registry and starts a new one, while loadValues and
 * loadClass append to it; each class adds one list. findByValue and findByName scan the lists in
 * load order and return the first match, or null. Exceptions are caught and printed, so a failed
 * load leaves behind the lists added before the failure.
 */
package com.tencent.videolite.android.datamodel.enums;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class EnumValue {
    /**
     * Null until the first load, so both finders return null before any load call.
     */
    private static ArrayList<ArrayList<EnumValue>> registry;
    private String name;
    private int value;


    /**
     * names needs at least as many entries as classes. Only the length of names[c] matters: that
     * many characters are cut from the front of each "__T" whatever they are. For example, a names
     * entry of length 4 turns "ABC_RED" into "RED".
     */
    public static void resetValues(Class[] classes, String[] names) {
        Class[] clss = classes;
        try {
            registry = new ArrayList<>();

            for(int c = 0; c < clss.length; ++c) {
                Class k = clss[c];
                int shorten = names[c].length();
                ArrayList<EnumValue> enums = new ArrayList<>();
                // The list joins the registry before the fields are read, so a failure part way
                // leaves an empty or partial list registered.
                registry.add(enums);
                Field f0 = k.getDeclaredField("__values");
                f0.setAccessible(true);
                Field f1 = k.getDeclaredField("__value");
                f1.setAccessible(true);
                Field f2 = k.getDeclaredField("__T");
                f2.setAccessible(true);
                Object arr = f0.get(null);

                for(int i = 0; i < Array.getLength(arr); ++i) {
                    Object o = Array.get(arr, i);
                    int value = f1.getInt(o);
                    String text = (String)f2.get(o);
                    // An empty names entry keeps the full text.
                    if(shorten > 0) {
                        text = text.substring(shorten);
                    }

                    enums.add(new EnumValue(value, text));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Appends one class with untrimmed names.
     */
    public static void loadClass(Class msgclass) {
        loadValues(new Class[]{msgclass}, new String[]{""});
    }

    /**
     * Same reflection steps as resetValues but keeps the lists already loaded; loading a class
     * twice adds a second copy, and the finders still return the first.
     */
    public static void loadValues(Class[] classes, String[] names) {
        Class[] clss = classes;
        try {
            for(int c = 0; c < clss.length; ++c) {
                Class k = clss[c];
                int e = names[c].length();
                ArrayList<EnumValue> enums = new ArrayList<EnumValue>();
                if(registry == null) {
                    registry = new ArrayList<ArrayList<EnumValue>>();
                }
                registry.add(enums);
                Field f0 = k.getDeclaredField("__values");
                f0.setAccessible(true);
                Field f1 = k.getDeclaredField("__value");
                f1.setAccessible(true);
                Field f2 = k.getDeclaredField("__T");
                f2.setAccessible(true);
                Object arr = f0.get(null);

                for(int i = 0; i < Array.getLength(arr); ++i) {
                    Object o = Array.get(arr, i);
                    int value = f1.getInt(o);
                    String text = (String)f2.get(o);
                    if(e > 0) {
                        text = text.substring(e);
                    }

                    enums.add(new EnumValue(value, text));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * When two loaded classes share a value, the one loaded first wins.
     */
    public static EnumValue findByValue(int value) {
        if(registry != null) {
            for(int r = 0; r < registry.size(); ++r) {
                Iterator<EnumValue> i = registry.get(r).iterator();

                while(i.hasNext()) {
                    EnumValue clss = i.next();
                    if(clss.getValue() == value) {
                        return clss;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Compares against the trimmed name stored at load time.
     */
    public static EnumValue findByName(String name) {
        if(registry != null) {
            for(int r = 0; r < registry.size(); ++r) {
                Iterator<EnumValue> i = registry.get(r).iterator();

                while(i.hasNext()) {
                    EnumValue clss = i.next();
                    if(clss.toString().equals(name)) {
                        return clss;
                    }
                }
            }
        }

        return null;
    }


    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Private, so only the loaders create instances.
     */
    private EnumValue(int value, String name) {
        this.name = name;
        this.value = value;
    }
}
