/*
 * Search progress states; SearchViewModel starts its status at READY.
 */
package app.viewmodel;

public enum Status {
    READY,
    SEARCHING,
    DONE;
}
