package app.objects;

public final class ObjectHelper {

    private ObjectHelper() {
    }

    /**
     * Returns the object, or throws a NullPointerException with the given message when it is null.
     */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
