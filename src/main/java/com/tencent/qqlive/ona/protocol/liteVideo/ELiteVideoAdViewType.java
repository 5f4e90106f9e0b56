/*
 * Implements a fixed set of named int constants, here one entry mapping the name
 * EnumONAAdFeedImagePoster to 1024. Each constant registers itself by index in __values from the
 * private constructor. Both convert methods scan that array linearly and return null when nothing
 * matches.
 */
package com.tencent.qqlive.ona.protocol.liteVideo;

import java.io.Serializable;

public final class ELiteVideoAdViewType
    implements Serializable
{

    /**
     * index must be below __values.length, which is 1 here, or the assignment throws
     * ArrayIndexOutOfBoundsException. Adding a constant means enlarging the array as well.
     */
    private ELiteVideoAdViewType(int index, int value, String name)
    {
        __T = new String();
        __T = name;
        __value = value;
        __values[index] = this;
    }

    public static ELiteVideoAdViewType convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        return null;
    }

    /**
     * Matches by exact, case-sensitive name through toString, so a null name finds nothing and
     * returns null.
     */
    public static ELiteVideoAdViewType convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

        return null;
    }

    @Override
    public String toString()
    {
        return __T;
    }

    public int value()
    {
        return __value;
    }

    private static final long serialVersionUID = 0L;
    // Must be initialized before the constants below, which register themselves here
    private static ELiteVideoAdViewType __values[] = new ELiteVideoAdViewType[1];
    private String __T;
    private int __value;
    /**
     * The int mirror of the constant's value, usable where a compile-time constant is needed, such
     * as a switch case.
     */
    public static final int _EnumONAAdFeedImagePoster = 1024;
    public static final ELiteVideoAdViewType EnumONAAdFeedImagePoster = new ELiteVideoAdViewType(0, 1024, "EnumONAAdFeedImagePoster");

}
