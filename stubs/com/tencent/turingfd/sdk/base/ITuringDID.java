// plain stand-in for the Turing device-id SDK's result type
package com.tencent.turingfd.sdk.base;

public interface ITuringDID {
    int getErrorCode();

    String getTAIDTicket();

    String getAIDTicket();

    String getOpenIdTicket();
}
