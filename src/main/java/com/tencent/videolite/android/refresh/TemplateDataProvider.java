/*
 * Resolves refresh data into a model that ModelFactory creates from a TemplateItem and type
 * string. Any other data, including null, throws a RuntimeException.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

public class TemplateDataProvider implements ValueResolver {

    @Override
    public Object resolve(Object data, String type) {
        if (data instanceof TemplateItem) {
            return ModelFactory.createModel((TemplateItem) data, type);
        }
        throw new RuntimeException("data must instanceof TemplateItem");
    }
}
