// Stand-in for requery's PersistenceException, which no registry serves: the unchecked exception
// a failed conversion or query is wrapped in.
package io.requery;

/**
 * Only a cause constructor here; requery's class also has message constructors.
 */
public class PersistenceException extends RuntimeException {
    public PersistenceException(Throwable cause) {
        super(cause);
    }
}
