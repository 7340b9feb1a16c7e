/*
 * Unchecked base of ApiError, AuthError and ClientError; holds only a message.
 */
package errors;

public abstract class BaseError extends RuntimeException {

  public BaseError(String msg) {
    super(msg);
  }
}
