package offlinemodel;

/**
 * A row of the offline list, made by OfflineView from a stored OfflineData row. The adapter and its
 * click listeners read the fields; Kotlin code reads uid and bcId.
 */
public final class OfflineItem {
    public final String uID;
    /** The Brightcove video id. */
    public final String code;
    /** The row's number in the table. */
    public final String contentKey;
    public final String thumbnailUrl;
    public final String dvsCd;
    public final String title;
    public final long size;
    public final long duration;
    /** The download state ("playable" once downloaded). */
    public final String kind;
    public String status;
    public boolean selected;
    public int progress;

    public OfflineItem(long num, String uid, String bcId, String thumbnailUrl, String dvsCd, String title, String seasonNo,
            long size, long duration, String kind, String status) {
        this.contentKey = String.valueOf(num);
        this.uID = uid;
        this.code = bcId;
        this.thumbnailUrl = thumbnailUrl;
        this.dvsCd = dvsCd;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.kind = kind;
        this.status = status;
    }

    public String getUid() {
        return uID;
    }

    public String getBcId() {
        return code;
    }
}
