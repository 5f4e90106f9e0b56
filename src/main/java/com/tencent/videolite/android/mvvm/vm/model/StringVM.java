/*
 * Publishes text, and optionally an index, through one reused StringParams object that each setter
 * updates and re-sends.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

public class StringVM extends SingleObserverLiveData<StringVM.StringParams> {
    private StringParams params = new StringParams();

    public void setText(String text) {
        params.text = text;
        setValue(params);
    }

    public void setTextAndIndex(String text, int index) {
        params.text = text;
        params.index = index;
        setValue(params);
    }

    public static class StringParams {
        public String text;
        /**
         * Stays Integer.MIN_VALUE until setTextAndIndex runs; setText leaves any earlier index in
         * place.
         */
        public int index = Integer.MIN_VALUE;
        public boolean visible = true;
    }
}
