package com.tencent.rmonitorx.base;

public final class R {
  private R() {
  }
}
