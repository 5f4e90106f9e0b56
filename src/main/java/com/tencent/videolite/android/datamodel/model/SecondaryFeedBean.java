/*
 * Title, type and data-key map describing one secondary feed page.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.HashMap;

public class SecondaryFeedBean {
    public String title;
    public String type;
    public HashMap<String, String> dataKeyMap;
}
