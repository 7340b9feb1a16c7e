package l7;

/** Stand-in for the Tasks API's OnCompleteListener under its shrunk name: c is onComplete. */
public interface d_2 {
    void c(i_2 task);
}
