/*
 * Declares an empty final class with no members in this package.
 */
package com.tencent.submarine.business.mvvm.fragment;

public final class FragmentPackageAnchor {
}
