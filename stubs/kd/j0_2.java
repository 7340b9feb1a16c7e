// Stand-in for requery's Platform (io.requery.sql.Platform), which no registry serves: the SQL
// dialect a mapping is made for. The converters use none of its members.
package kd;

public interface j0_2 {
}
