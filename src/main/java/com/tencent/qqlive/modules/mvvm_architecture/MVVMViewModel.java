/*
 * Abstract AndroidViewModel base for this MVVM layer; subclasses pass the Application up through
 * this constructor.
 */
package com.tencent.qqlive.modules.mvvm_architecture;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

/**
 * <p/>
 * MVVM 架构中的 ViewModel 基类
 */
public abstract class MVVMViewModel extends AndroidViewModel {

    public MVVMViewModel(Application application) {
        super(application);
    }
}
