/*
 * Gson maps each constant from the string in its @SerializedName; Unknown carries @UnknownValue
 * instead of a wire string.
 */
package errors;

import com.google.gson.annotations.SerializedName;

import json.UnknownValue;

/**
 * Authorization error codes.
 */
public enum AuthErrorCode {
    @SerializedName("invalid_request")
    InvalidRequest,
    @SerializedName("invalid_client")
    InvalidClient,
    @SerializedName("invalid_scope")
    InvalidScope,
    @SerializedName("invalid_grant")
    InvalidGrant,
    @SerializedName("misconfigured")
    Misconfigured,
    /**
     * The constant name differs from its wire value, which is unauthorized_client.
     */
    @SerializedName("unauthorized_client")
    Unauthorized,
    @SerializedName("access_denied")
    AccessDenied,
    @SerializedName("server_error")
    ServerError,

    // Fallback for codes that are not recognized
    @UnknownValue
    Unknown
}
