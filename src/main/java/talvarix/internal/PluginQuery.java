/*
 * JceStruct2 subclass pairing a plugin name at tag 0 with a list of NameValuePair conditions at
 * tag 1. writeTo emits only the fields that are non-null, and readFrom reads both tags as
 * optional. The static cache_vCodition list, holding one empty NameValuePair, is the sample
 * readObject receives for tag 1. display and displaySimple render the same two fields, and the
 * full form labels the list "vCodition".
 */
package talvarix.internal;

import java.util.ArrayList;

public final class PluginQuery
  extends JceStruct2
  implements Cloneable
{
  private static final boolean $assertionsOff;
  public String plugin = "";
  public ArrayList<NameValuePair> conditions = null;
  public static ArrayList<NameValuePair> cache_vCodition;
  
  static
  {
    $assertionsOff = true;
    cache_vCodition = new ArrayList<>();
    NameValuePair localNameValuePair = new NameValuePair();
    cache_vCodition.add(localNameValuePair);
  }
  
  @Override
  public final Object clone()
  {
    // Because the static block sets $assertionsOff to true, a CloneNotSupportedException makes
    // this return null instead of raising AssertionError.
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      if (!$assertionsOff) {
        throw new AssertionError();
      }
    }
    return null;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer2 localDisplayBuilder = new JceDisplayer2(paramStringBuilder, paramInt);
    localDisplayBuilder.displayString(this.plugin, "plugin");
    localDisplayBuilder.displayList(this.conditions, "vCodition");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer2 localDisplayBuilder = new JceDisplayer2(paramStringBuilder, paramInt);
    localDisplayBuilder.displayStringSimple(this.plugin, true);
    localDisplayBuilder.displayListSimple(this.conditions, false);
  }
  
  /**
   * Null and any other non-PluginQuery argument are rejected and return false.
   */
  @Override
  public final boolean equals(Object paramObject)
  {
    if (!(paramObject instanceof PluginQuery)) {
      return false;
    }
    PluginQuery localPluginQuery = (PluginQuery)paramObject;
    return (HexUtil.objectEquals(this.plugin, localPluginQuery.plugin)) && (HexUtil.objectEquals(this.conditions, localPluginQuery.conditions));
  }
  
  @Override
  public final int hashCode()
  {
    try
    {
      Exception localException = new Exception("Need define key first!");
      throw localException;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public final void readFrom(JceInputStream2 paramJceInputStream2)
  {
    this.plugin = paramJceInputStream2.readString(0, false);
    // false marks tag 1 as optional, and the cast assumes readObject returns an ArrayList shaped
    // like cache_vCodition.
    this.conditions = ((ArrayList)paramJceInputStream2.readObject(cache_vCodition, 1, false));
  }
  
  @Override
  public final void writeTo(JceOutputStream2 paramJceOutputStream2)
  {
    // With the default values only tag 0 is written, carrying "", because conditions starts out
    // null and is skipped.
    if (this.plugin != null) {
      paramJceOutputStream2.writeString(this.plugin, 0);
    }
    if (this.conditions != null) {
      paramJceOutputStream2.writeList(this.conditions, 1);
    }
  }
}
