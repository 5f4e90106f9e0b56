/*
 * Holds three process-wide stores, two IdGenerator and one IdGenerator.ByteSequence, created once
 * during class initialization. Each getter returns the same instance on every call, and the public
 * fields can also be reassigned directly.
 */
package talvarix.internal;

public final class Registry
{
    public static IdGenerator primaryStore;
    public static IdGenerator secondaryStore;
    public static IdGenerator.ByteSequence callbackStore;
    
    public static IdGenerator getPrimaryStore() {
        return Registry.primaryStore;
    }
    
    public static IdGenerator getSecondaryStore() {
        return Registry.secondaryStore;
    }
    
    public static IdGenerator.ByteSequence getCallbackStore() {
        return Registry.callbackStore;
    }
    
    static {
        Registry.primaryStore = new IdGenerator();
        Registry.secondaryStore = new IdGenerator();
        Registry.callbackStore = new IdGenerator.ByteSequence();
    }
}
