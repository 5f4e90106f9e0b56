package com.tencent.qimei;

public final class R {
    private R() {
    }
}
