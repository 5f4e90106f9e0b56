/*
 * An IntProperty under another name, with no added members.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.property.IntProperty;

public class SimpleVM extends IntProperty {
}
