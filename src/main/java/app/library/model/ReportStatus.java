/*
 * Two report states, OPENED and RESOLVED, with no data.
 */
package app.library.model;

public enum ReportStatus {

    OPENED, RESOLVED;

}
