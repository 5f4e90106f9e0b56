package com.tencent.qqlive.qaduikit.feed.preload.creator;

import android.view.View;

/**
 * 用于提供view的对象，通过实现{@link ViewProvider#create}创建需要的view
 * 用法： swtich(viewType) {
 *          case ViewTyep.TEXT:
 *              return provideTextView...;
 *          case ViewTyep.IMAGE:
 *              return provideImageView...;
 *          default:
 *              return null...;
 *      }
 */
public interface ViewProvider {
    /**
     * 实现创建view的过程
     */
    View create();
}
