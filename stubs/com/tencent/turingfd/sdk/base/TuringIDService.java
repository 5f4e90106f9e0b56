// plain stand-in for the Turing device-id SDK's service: it issues no id, every call reports an error
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public final class TuringIDService {
    public static final int ERROR_UNAVAILABLE = -1;

    private TuringIDService() {
    }

    public static ITuringDID getTuringDID(Context context) {
        return new ITuringDID() {
            @Override
            public int getErrorCode() {
                return ERROR_UNAVAILABLE;
            }

            @Override
            public String getTAIDTicket() {
                return "";
            }

            @Override
            public String getAIDTicket() {
                return "";
            }

            @Override
            public String getOpenIdTicket() {
                return "";
            }
        };
    }
}
