/*
 * Empty generic marker interface with a nested, also empty, element interface.
 */
package util.holder;

public interface Holder<T> {
    public interface Element<T> {
    }
}
