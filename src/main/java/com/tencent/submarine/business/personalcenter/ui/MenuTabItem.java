package com.tencent.submarine.business.personalcenter.ui;

/**
 * One entry of the personal-center menu: the key that routes and reports name it, and the title
 * the tab shows. Menu entries carry no description.
 */
public class MenuTabItem {
    private final String key;
    private final String name;

    public MenuTabItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return null;
    }
}
