package com.solnorix.utils.base.check;

/**
 * Argument checks that throw at once on bad input.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // The message goes through String.valueOf, so a null message becomes "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
