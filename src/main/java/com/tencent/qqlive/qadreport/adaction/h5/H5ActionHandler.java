package com.tencent.qqlive.qadreport.adaction.h5;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.click.ClickActionHandler;

/**
 * An action that opens an H5 page (action type 101): the plain click, which reports and opens the
 * action's page url.
 */
public class H5ActionHandler extends ClickActionHandler {

    public H5ActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }
}
