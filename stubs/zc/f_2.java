// Stand-in for requery's PersistenceException (io.requery.PersistenceException), which no
// registry serves: the unchecked exception a failed conversion or query is wrapped in.
package zc;

public class f_2 extends RuntimeException {
    public f_2(Throwable cause) {
        super(cause);
    }
}
