/*
 * Wraps sign-in item data and, when the list needs a view item, creates a FeedSignInItem and
 * passes this model to it.
 */
package com.tencent.videolite.android.business.framework.model.item;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONASignInItem;

public class SignInModel extends SimpleModel<ONASignInItem> {

    public SignInModel(ONASignInItem model) {
        super(model);
    }

    @Override
    public SimpleItem createItem() {
        return new FeedSignInItem(this);
    }
}
