/*
 * Callback that cell view models implement to receive the carousel's selected page index.
 */
package com.tencent.videolite.android.mvvm.vm.carousel;

public interface CarouselSelectListener {
    void onSelected(int pageIndex);
}
