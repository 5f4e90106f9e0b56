package com.tencent.qqlive.commonjce;

public final class R {
    private R(){}
}
