// plain stand-in for the Weibo SDK (sign-in/share): Weibo is not here, so it reports not installed and shares fail.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
}
