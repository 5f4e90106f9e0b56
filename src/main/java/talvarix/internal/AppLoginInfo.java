/*
 * Holds one app login record: an app id string, an account type int and raw login bytes. readFrom
 * and writeTo handle the fields under tags 0, 1 and 2, all three marked required, and the two
 * methods must keep the same tag-to-field mapping so that a round trip restores every field.
 * display and displaySimple print the same three fields in that order into a StringBuilder.
 */
package talvarix.internal;

public final class AppLoginInfo extends JceStruct2 implements Cloneable {
   /**
    * Constant true, so clone returns null rather than throwing AssertionError when super.clone
    * fails.
    */
   private static final boolean assertionsDisabled = true;
   public static int defaultCount = 0;
   public static byte[] zeroBuffer = new byte[1];
   public String appId = "";
   public int loginAccountType = 0;
   public byte[] loginInfo = null;

   @Override
   public final void display(StringBuilder builder, int depth) {
      JceDisplayer2 displayer = new JceDisplayer2(builder, depth);
      displayer.displayString(this.appId, "appId");
      displayer.displayInt(this.loginAccountType, "loginAccountType");
      displayer.display(this.loginInfo, "loginInfo");
   }

   @Override
   public final void displaySimple(StringBuilder builder, int depth) {
      JceDisplayer2 displayer = new JceDisplayer2(builder, depth);
      displayer.displayStringSimple(this.appId, true);
      displayer.displayIntSimple(this.loginAccountType, true);
      displayer.displaySimple(this.loginInfo, false);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else {
         // The argument is cast without a type check, so it must be null or an AppLoginInfo.
         AppLoginInfo info = (AppLoginInfo)other;
         // Compares appId, then loginAccountType, then loginInfo, and stops at the first mismatch.
         return !HexUtil.objectEquals(this.appId, info.appId)
            ? false
            : (!HexUtil.intEquals(this.loginAccountType, info.loginAccountType)
               ? false
               : HexUtil.objectEquals(this.loginInfo, info.loginInfo));
      }
   }

   @Override
   public final int hashCode() {
      // Every call prints a stack trace and returns 0, so all instances share one hash bucket.
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   @Override
   public final void readFrom(JceInputStream2 reader) {
      this.appId = reader.readString(0, true);
      // The current loginAccountType is passed as the default for readInt.
      this.loginAccountType = reader.readInt(this.loginAccountType, 1, true);
      this.loginInfo = reader.readBytes(2, true);
   }

   @Override
   public final void writeTo(JceOutputStream2 writer) {
      writer.writeString(this.appId, 0);
      writer.writeInt(this.loginAccountType, 1);
      writer.writeBytes(this.loginInfo, 2);
   }

   @Override
   public final Object clone() {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         if (!assertionsDisabled) {
            throw new AssertionError();
         } else {
            return null;
         }
      }
   }
}
