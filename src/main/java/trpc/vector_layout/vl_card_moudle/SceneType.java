/*
 * Lists the scene codes exchanged as a protobuf enum, pairing each constant with the integer it
 * carries on the wire.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SceneType implements WireEnum {
   COMMON_SCENE(0),
   APP_START(1),
   BACKEND_TO_FRONTEND(2),
   FRONTEND_TO_BACKEND(3),
   OPEN_PAGE(4),
   TIMER_CHECK_UPDATE(5);

   public static final ProtoAdapter<SceneType> ADAPTER = ProtoAdapter.newEnumAdapter(SceneType.class);
   private final int value;

   private SceneType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Returns null for any number without a constant, such as 6 or -1. The request decoder catches
    * that case and keeps the number as an unknown field.
    */
   public static SceneType fromValue(int value) {
      switch(value) {
      case 0:
         return COMMON_SCENE;
      case 1:
         return APP_START;
      case 2:
         return BACKEND_TO_FRONTEND;
      case 3:
         return FRONTEND_TO_BACKEND;
      case 4:
         return OPEN_PAGE;
      case 5:
         return TIMER_CHECK_UPDATE;
      default:
         return null;
      }
   }
}
