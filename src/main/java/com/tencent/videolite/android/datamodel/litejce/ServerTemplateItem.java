/*
 * Describes a template slot in JCE form: a default TemplateItem list, a route string, an int
 * hideView and a nested ChannelModPluginDataRequest. No tag from 0 to 3 is required on read, so
 * readFrom accepts a stream that carries none of them. writeTo leaves out null object fields but
 * always writes hideView. The static block builds the list and plugin templates the decoder needs
 * for tags 0 and 3.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ServerTemplateItem extends JceStruct
{
  /**
   * These class-wide templates tell the decoder the element type for tag 0 and the struct type for
   * tag 3.
   */
  static ArrayList<TemplateItem> cache_defaultData;
  static ChannelModPluginDataRequest cache_pluginRequest;
  public ArrayList<TemplateItem> defaultData = null;
  public String route = "";
  public int hideView = 0;
  public ChannelModPluginDataRequest pluginRequest = null;
  
  public ServerTemplateItem() {}
  
  public ServerTemplateItem(ArrayList<TemplateItem> defaultData, String route, int hideView, ChannelModPluginDataRequest pluginRequest)
  {
    this.defaultData = defaultData;
    this.route = route;
    this.hideView = hideView;
    this.pluginRequest = pluginRequest;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    ArrayList defaultData = this.defaultData;
    if (defaultData != null) {
      stream.write(defaultData, 0);
    }
    String route = this.route;
    if (route != null) {
      stream.write(route, 1);
    }
    // hideView is a primitive, so it is always written even though tag 2 is optional on read.
    stream.write(this.hideView, 2);
    ChannelModPluginDataRequest pluginRequest = this.pluginRequest;
    if (pluginRequest != null) {
      stream.write(pluginRequest, 3);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.defaultData = ((ArrayList)stream.read(cache_defaultData, 0, false));
    this.route = stream.readString(1, false);
    // The current hideView is passed as the fallback, so when tag 2 is absent the field keeps its
    // value, which is 0 on a fresh object.
    this.hideView = stream.read(this.hideView, 2, false);
    this.pluginRequest = ((ChannelModPluginDataRequest)stream.read(cache_pluginRequest, 3, false));
  }
  
  static
  {
    cache_defaultData = new ArrayList();
    TemplateItem item = new TemplateItem();
    cache_defaultData.add(item);
    cache_pluginRequest = new ChannelModPluginDataRequest();
  }
}
