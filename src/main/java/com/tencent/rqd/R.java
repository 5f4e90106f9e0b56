package com.tencent.rqd;

public final class R {
  private R() {
  }
}
