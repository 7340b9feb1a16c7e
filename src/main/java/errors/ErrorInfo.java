package errors;

/** Generic interface to provide error details and identify an error. */
@SuppressWarnings("WeakerAccess")
public interface ErrorInfo {
  /**
   * Implementations supply the detail text and an identifying code.
   */
  public String getDetails();

  public String getCode();
}
