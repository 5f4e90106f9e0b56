/*
 * Resolves refresh data into an item holder that ItemHolderFactory builds for the given type. Any
 * data that is not a TemplateItem, including null, throws a RuntimeException.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.business.framework.utils.ItemHolderFactory;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

public class TemplateDataConverter implements ValueResolver {

    @Override
    public Object resolve(Object data, String type) {
        if (data instanceof TemplateItem) {
            return ItemHolderFactory.createHolderWithType((TemplateItem) data, type);
        }
        throw new RuntimeException("data must instanceof TemplateItem");
    }
}
