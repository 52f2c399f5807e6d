package com.efs.sdk.net.gzip;

final class ThrowableUtil {

    private ThrowableUtil() {
    }

    /**
     * Throws the throwable as the given type when it is one.
     */
    static <T extends Throwable> void throwIfInstanceOf(Throwable throwable, Class<T> type) throws T {
        if (type.isInstance(throwable)) {
            throw type.cast(throwable);
        }
    }
}
