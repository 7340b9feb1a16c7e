// Stand-in for requery's Converter, which no registry serves: the two-way conversion between a
// mapped Java type and the type a column persists.
package io.requery;

public interface Converter<A, B> {
    Class<A> getMappedType();

    Class<B> getPersistedType();

    Integer getPersistedSize();

    B convertToPersisted(A value);

    A convertToMapped(Class<? extends A> type, B value);
}
