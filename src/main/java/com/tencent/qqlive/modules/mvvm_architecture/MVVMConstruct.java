package com.tencent.qqlive.modules.mvvm_architecture;

import android.content.Context;

/**
 * MVVM 结构的组装：由数据创建ViewModel，创建承载它的View，并持有该ViewModel。
 *
 * @param <V>    View
 * @param <VM>   ViewModel
 * @param <Data> 数据
 */
public interface MVVMConstruct<V, VM, Data> {

    VM createVM(Data data);

    V getItemView(Context context);

    VM getVM();
}
