package talvarix.internal;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The JCE struct base under the name this SDK's structs use: they write to a
 * {@link JceOutputStream2} and read from a {@link JceInputStream2}, the same tag/type format as
 * every other {@link JceStruct}.
 */
public abstract class JceStruct2 extends JceStruct {

    public abstract void writeTo(JceOutputStream2 os);

    public abstract void readFrom(JceInputStream2 is);

    @Override
    public final void writeTo(JceOutputStream os) {
        writeTo(os instanceof JceOutputStream2 ? (JceOutputStream2) os : new JceOutputStream2(os));
    }

    @Override
    public final void readFrom(JceInputStream is) {
        readFrom(is instanceof JceInputStream2 ? (JceInputStream2) is : new JceInputStream2(is));
    }

    @Override
    public JceStruct2 newInit() {
        return (JceStruct2) super.newInit();
    }

    /** Puts every field back to the value a new instance has, before the struct is read again. */
    public void recyle() {
        JceStruct2 fresh = newInit();
        if (fresh == null) {
            return;
        }
        for (Class<?> c = getClass(); c != JceStruct2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(fresh));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
