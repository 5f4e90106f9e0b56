/*
 * Holds four integer prices, ordinary and VIP, each also with an IAP variant, as a JCE struct on
 * tags 0 to 3, all written unconditionally and all optional on decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverPrice extends JceStruct
{
    public int ordinaryPrice = 0;
    public int vipPrice = 0;
    public int ordinaryIapPrice = 0;
    public int vipIapPrice = 0;
    
    public CoverPrice()
    {
    }
    
    public CoverPrice(int ordinaryPrice, int vipPrice, int ordinaryIapPrice, int vipIapPrice)
    {
        this.ordinaryPrice = ordinaryPrice;
        this.vipPrice = vipPrice;
        this.ordinaryIapPrice = ordinaryIapPrice;
        this.vipIapPrice = vipIapPrice;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(ordinaryPrice, 0);
        stream.write(vipPrice, 1);
        stream.write(ordinaryIapPrice, 2);
        stream.write(vipIapPrice, 3);
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        // A missing tag falls back to the current value; for example, a stream carrying only tag 1
        // decodes into a fresh object as vipPrice set and the other three prices still 0.
        ordinaryPrice = stream.read(ordinaryPrice, 0, false);
        vipPrice = stream.read(vipPrice, 1, false);
        ordinaryIapPrice = stream.read(ordinaryIapPrice, 2, false);
        vipIapPrice = stream.read(vipIapPrice, 3, false);
    }
}
