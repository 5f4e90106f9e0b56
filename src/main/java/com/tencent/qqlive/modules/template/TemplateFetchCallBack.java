package com.tencent.qqlive.modules.template;

import com.tencent.qqlive.modules.template.data.TemplateModel;

import java.util.ArrayList;

/**
 * Where a {@link DRTemplateManager.FetchListener} hands back one page of remote templates.
 */
public interface TemplateFetchCallBack {
    void onLoadSuccess(ArrayList<TemplateModel> list, boolean hasNextPage, String pageContext);

    void onLoadFail(int error);
}
