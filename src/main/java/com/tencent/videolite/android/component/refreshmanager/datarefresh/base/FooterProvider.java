/*
 * Lets an implementer hand out a FooterCard to use as a list footer.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import com.tencent.videolite.android.component.mvvm.footer.FooterCard;

/**
 * 扩展接口，来支持footer
 */
public interface FooterProvider {
    FooterCard getFooter();
}
