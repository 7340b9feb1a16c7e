/*
 * Holds one row of the offline list for display. The identity and media fields are fixed at
 * construction, while status, the check state and the download progress change as the list
 * updates.
 */
package offlinemodel;

/**
 * A row of the offline list, made by OfflineView from a stored OfflineData row. The adapter and its
 * click listeners read the fields.
 */
public final class OfflineItem {
    public final String uID;
    public final String bcId;
    /** The row's number in the table. */
    public final String contentKey;
    public final String thumbnailUrl;
    public final String dvsCd;
    public final String title;
    public final long size;
    public final long duration;
    /** "playable" once downloaded. */
    public final String downloadState;
    public String status;
    public boolean selected;
    public int progress;

    public OfflineItem(long num, String uid, String bcId, String thumbnailUrl, String dvsCd, String title, String seasonNo,
            long size, long duration, String downloadState, String status) {
        // The table number becomes text, so 42 gives "42". selected starts false and progress
        // starts at 0, because the constructor leaves them unset.
        this.contentKey = String.valueOf(num);
        this.uID = uid;
        this.bcId = bcId;
        this.thumbnailUrl = thumbnailUrl;
        this.dvsCd = dvsCd;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.downloadState = downloadState;
        this.status = status;
    }

    public String getUid() {
        return uID;
    }
}
