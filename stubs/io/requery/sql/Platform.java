// Stand-in for requery's Platform, which no registry serves: the SQL dialect a mapping is made
// for. The converters use none of its members.
package io.requery.sql;

public interface Platform {
}
