/*
 * Runtime-visible field annotation carrying message text; ClientError reads it reflectively from
 * ClientErrorReason constants.
 */
package errors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Human-readable message for an error reason.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ErrorMessage {
  String value();
}
