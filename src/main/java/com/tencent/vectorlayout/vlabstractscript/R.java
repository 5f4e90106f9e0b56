package com.tencent.vectorlayout.vlabstractscript;

public final class R {
    private R() {}
}
