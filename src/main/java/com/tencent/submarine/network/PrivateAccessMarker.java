package com.tencent.submarine.network;

/**
 * Parameter type that lets the nested singleton holder reach the private constructor.
 */
public final class PrivateAccessMarker {
}
