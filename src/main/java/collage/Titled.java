/*
 * Supplies the title that TitleComparator orders objects by.
 */
package collage;

public interface Titled {
    String getTitle();
}
