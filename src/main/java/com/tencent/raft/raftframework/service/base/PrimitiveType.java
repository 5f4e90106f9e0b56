/*
 * Pairs each Java primitive type with its wrapper class so callers can test whether a class is
 * either form of a primitive. Each enum constant stores its wrapper class, its primitive class and
 * a lowercase name derived from the constant name.
 */
package com.tencent.raft.raftframework.service.base;

public class PrimitiveType {
    public enum Primitive {
        BOOLEAN(Boolean.class, boolean.class),
        CHAR(Character.class, char.class),
        BYTE(Byte.class, byte.class),
        SHORT(Short.class, short.class),
        INT(Integer.class, int.class),
        LONG(Long.class, long.class),
        FLOAT(Float.class, float.class),
        DOUBLE(Double.class, double.class);

        private Class<?> boxClass;
        private String nameOfUnBoxedType;
        private Class<?> primitiveClass;

        public String asString() {
            return nameOfUnBoxedType;
        }

        public Class<?> getBoxClass() {
            return boxClass;
        }

        public Class<?> getPrimitiveClass() {
            return primitiveClass;
        }

        Primitive(Class<?> boxClass, Class<?> primitiveClass) {
            this.boxClass = boxClass;
            // The constant name is lowercased, so INT yields "int" and BOOLEAN yields "boolean",
            // which match the primitive keywords.
            nameOfUnBoxedType = name().toLowerCase();
            this.primitiveClass = primitiveClass;
        }

        /**
         * Scans all eight constants and compares Class objects by identity; a null argument
         * matches nothing and returns false.
         */
        public static boolean isPrimitive(Class<?> clazz) {
            for (Primitive primitive : Primitive.values()) {
                //包装类型或基本类型均返回true
                if (primitive.boxClass == clazz || primitive.primitiveClass == clazz) {
                    return true;
                }
            }
            return false;
        }
    }
}
