/*
 * Package-private class with no fields or methods beyond a public no-argument constructor.
 */
package com.tencent.qqlive.modules.vb.apm.adapter;

class Empty1Class {
    public Empty1Class() {}
}
