package errors;

import json.UnknownValue;

/** Stand-in for the Kakao SDK's API error codes; ApiError keeps one and parcels it by name. */
public enum ApiErrorCode {
  /**
   * Unknown is the only value here; the Kakao SDK's enum also names each API error code.
   */
  @UnknownValue
  Unknown
}
