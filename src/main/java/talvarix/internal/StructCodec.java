package talvarix.internal;

public final class StructCodec
{
  /**
   * Resets the target with recyle() before decoding into it. Returns null for null input or on any
   * decode exception, and the target may then be partly filled.
   */
  public static <T extends JceStruct2> T parseFrom(byte[] paramArrayOfByte, T paramT)
  {
    if ((paramArrayOfByte == null) || (paramT == null)) {
      return null;
    }
    try
    {
      paramT.recyle();
      JceInputStream2 localJceInputStream2 = new JceInputStream2(paramArrayOfByte);
      localJceInputStream2.setEncoding("UTF-8");
      paramT.readFrom(localJceInputStream2);
      return paramT;
    }
    catch (Exception localException) {}
    return null;
  }
  
  public static byte[] serialize(JceStruct2 paramJceStruct2)
  {
    // UTF-8 here matches the encoding parseFrom reads with.
    JceOutputStream2 localJceOutputStream2 = new JceOutputStream2((byte) 0);
    localJceOutputStream2.setEncoding("UTF-8");
    paramJceStruct2.writeTo(localJceOutputStream2);
    return localJceOutputStream2.toByteArray();
  }
}
