/*
 * Abstract backend result holding an int status and a wait before the next request; fatalError()
 * builds status 3 with a wait of -1.
 */
package app.backend;

public abstract class BackendResponse {
    public abstract long getNextRequestWaitMillis();

    public abstract int getStatus();

    public static BackendResponse fatalError() {
        return new BackendResponseImpl(3, -1);
    }
}
