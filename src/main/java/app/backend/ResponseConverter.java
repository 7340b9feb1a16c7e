/*
 * Contract for decorating an outgoing event and turning a backend request into a BackendResponse
 * carrying a status and a wait.
 */
package app.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

public interface ResponseConverter {
    EventInternal decorate(EventInternal event);

    BackendResponse toBackendResponse(BackendRequest request);
}
