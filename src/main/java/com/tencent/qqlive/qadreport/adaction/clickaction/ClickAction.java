package com.tencent.qqlive.qadreport.adaction.clickaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.click.ClickActionHandler;

/**
 * The plain click that the download handlers run: reports the click and opens the landing page,
 * or opens a page link handed back by a download.
 */
public class ClickAction extends ClickActionHandler {

    public ClickAction(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void reportEvent(String link) {
        handleReport(link);
    }
}
