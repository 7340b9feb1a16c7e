/*
 * Gson fills these private fields directly by reflection. Callers only read them, and each reads
 * as empty until a reply sets it.
 */
package com.bravimex.acontent.conn;

/** The validation reply's data: the content's status and the dates it may be played between. */
public final class dmitem_validation {
    private String status = "";
    private String startDate = "";
    private String endDate = "";

    public String getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
