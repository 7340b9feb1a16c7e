package app.backend;

import app.backend.f_2;

public interface ResponseConverter {
    c4.m_2 decorate(c4.m_2 event);

    /**
     * When the result is built as a BackendResponseImpl, a status of 0 is rejected.
     */
    BackendResponse toBackendResponse(f_2 request);
}
