package com.brightcove.player.util;

/** Stand-in for the Brightcove SDK's Objects (not served): argument checks. */
public final class Objects {
    private Objects() {}

    /** The object, or a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        return java.util.Objects.requireNonNull(object, message);
    }
}
