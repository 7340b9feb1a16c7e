package y8;

import com.google.android.gms.tasks.Continuation;

/**
 * Stand-in for Firebase Messaging's bind fallback continuation under its shrunk name: o answers
 * 403, the service reached by binding after a start refused with 402.
 */
public final class f_2 {
    public static final Continuation<Integer, Integer> o = task -> 403;

    private f_2() {
    }
}
