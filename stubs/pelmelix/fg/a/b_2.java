package pelmelix.fg.a;

/** Small working replacement for the phone-clean SDK's module factory (the SDK is not in the tree). */
public final class b_2 {

    private b_2() {
    }

    public static <T> T a(Class<T> moduleClass) {
        try {
            return moduleClass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            return null;
        }
    }
}
