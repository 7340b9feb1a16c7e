package errors;

/** Reasons for client-side errors. */
@SuppressWarnings("WeakerAccess")
public enum ClientErrorReason {
  /**
   * Parcels store these by name, so renaming a constant breaks reading.
   */
  Unknown,
  Cancelled,
  TokenNotFound,
  NotSupported,
  BadParameter,
  IllegalState,
}
