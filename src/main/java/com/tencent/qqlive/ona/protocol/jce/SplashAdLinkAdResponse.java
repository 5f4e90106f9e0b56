/*
 * Response carrying an error code, error message, ad cookie and a list of linked ad orders,
 * decoded and encoded through JCE tags 0 to 3. Only the error code is required. The other three
 * are optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdLinkAdResponse extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Filled once in the static block below with a single sample element; it serves only as the
     * decoder's type template.
     */
    public static ArrayList<SplashAdLinkAdOrderInfo> cache_linkAdOrderInfoList;
    public int errCode = 0;
    @Nullable
    public String errMsg = "";
    @Nullable
    public String adCookie = "";
    @Nullable
    public ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList = null;

    public SplashAdLinkAdResponse() {}

    public SplashAdLinkAdResponse(int errCode, String errMsg, String adCookie, ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.adCookie = adCookie;
        this.linkAdOrderInfoList = linkAdOrderInfoList;
    }

    public void readFrom(JceInputStream _os) {
        // Required, so decoding fails if the error code tag is missing.
        this.errCode = _os.read(this.errCode, 0, true);
        this.errMsg = _os.readString(1, false);
        this.adCookie = _os.readString(2, false);
        // The decoder's result is cast to a raw ArrayList, and its elements are built as
        // SplashAdLinkAdOrderInfo from the template's sample element.
        this.linkAdOrderInfoList = (ArrayList) _os.read(cache_linkAdOrderInfoList, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.errMsg != null) {
            _os.write(this.errMsg, 1);
        }
        if (this.adCookie != null) {
            _os.write(this.adCookie, 2);
        }
        if (this.linkAdOrderInfoList != null) {
            _os.write(this.linkAdOrderInfoList, 3);
        }
    }

    static {
        // The sample element tells the decoder the list's element type.
        cache_linkAdOrderInfoList = new ArrayList<>();
        cache_linkAdOrderInfoList.add(new SplashAdLinkAdOrderInfo());
    }
}
