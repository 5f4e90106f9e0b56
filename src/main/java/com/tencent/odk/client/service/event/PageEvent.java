package com.tencent.odk.client.service.event;

import android.content.Context;

import com.tencent.odk.client.service.session.PageState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A page that was shown: its name, place in the session, the pages before it, how many seconds
 * it was shown, and the values given with it.
 */
public class PageEvent extends EventPayload {
    private final PageState page;
    private final long duration;
    private final Map kv;

    public PageEvent(Context context, PageState page, long duration, Map kv) {
        super(context);
        this.page = page;
        this.duration = duration;
        this.kv = kv;
    }

    @Override
    public String getKey() {
        return page.getPageName();
    }

    @Override
    protected int getType() {
        return TYPE_PAGE;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("pi", page.getPageName());
        json.put("idx", page.getIndex());
        json.put("rf", page.getReferPage());
        json.put("sp", page.getSourcePage());
        json.put("du", duration);
        if (kv != null) {
            json.put("kv", new JSONObject(kv));
        }
    }
}
