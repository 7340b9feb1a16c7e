/*
 * Contract for exposing an error's code and description as strings.
 */
package errors;

public interface ErrorDetails {
    String getErrorCode();
    String getErrorDescription();
}
