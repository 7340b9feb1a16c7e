package errors;

import json.UnknownValue;

/**
 * Authorization error codes.
 */
public enum AuthErrorCode {
    /**
     * Parcels store these constants by name, so renaming one breaks reading.
     */
    InvalidRequest,
    InvalidClient,
    InvalidScope,
    InvalidGrant,
    Misconfigured,
    Unauthorized,
    AccessDenied,
    ServerError,

    // Fallback for codes that are not recognized
    @UnknownValue
    Unknown
}
