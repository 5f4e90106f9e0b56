/*
 * Converts JceStruct2 objects to and from UTF-8 encoded bytes. parseFrom resets the given target,
 * fills it and returns it, or returns null when either argument is null or reading throws any
 * Exception.
 */
package talvarix.internal;

public final class StructCodec
{
  public static <T extends JceStruct2> T parseFrom(byte[] data, T target)
  {
    if ((data == null) || (target == null)) {
      return null;
    }
    try
    {
      target.recyle();
      JceInputStream2 input = new JceInputStream2(data);
      input.setEncoding("UTF-8");
      target.readFrom(input);
      return target;
    }
    catch (Exception e) {}
    return null;
  }
  
  public static byte[] serialize(JceStruct2 struct)
  {
    JceOutputStream2 output = new JceOutputStream2((byte) 0);
    output.setEncoding("UTF-8");
    struct.writeTo(output);
    return output.toByteArray();
  }
}
