/*
 * A mutable record of one offline download: identifiers, titles, a thumbnail URL, Y/N-style flags,
 * date strings, size and playtime, state strings and an optional thumbnail byte array. Every field
 * is public and written directly; the full constructor rejects null for each String argument but
 * accepts a null thumbnail. toString, equals and hashCode each cover all eighteen fields, and they
 * treat the thumbnail by content rather than by array identity, so two records holding equal bytes
 * in different arrays are equal.
 */
package app.offline.db;

import app.backend.EnumHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineData {
    public long num;
    /**
     * The String fields are public and not final, so a caller can assign null after construction;
     * equals stays null-safe because it compares them with Intrinsics.areEqual.
     */
    public String uid;
    public String bcId;
    public String downloadId;
    public String title;
    public String thumbnailUrl;
    public String deleteYn;
    public String useYn;
    public String contentDivisionCode;
    public String startingDate;
    public String expiredDate;
    public String contentTitle;
    public String seasonNo;
    public long size;
    public long playtime;
    public String downloadState;
    public String status;
    /**
     * The only reference field the constructor lets be null; equals compares it with Arrays.equals
     * and hashCode adds 0 for it when null.
     */
    public byte[] thumbnail;

    /**
     * Default record: num, size and playtime 0, every String empty except downloadState "idle" and
     * status "ACTIVATED", and no thumbnail.
     */
    public OfflineData() {
        this(0, "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "idle", "ACTIVATED", null);
    }

    /**
     * Arguments are stored as given; bcID, downloadID, contDvsCd and contTtl land in bcId,
     * downloadId, contentDivisionCode and contentTitle. The thumbnail array reference is kept, so
     * later writes into that array by the caller show through this record.
     */
    public OfflineData(long num, String uid, String bcID, String downloadID, String title, String thumbnailUrl, String deleteYn, String useYn, String contDvsCd, String startingDate, String expiredDate, String contTtl, String seasonNo, long size, long playtime, String downloadState, String status, byte[] thumbnail) {
        // Each check throws for a null String argument before any field is set; thumbnail is not
        // checked.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(bcID, "bcID");
        Intrinsics.checkNotNullParameter(downloadID, "downloadID");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(deleteYn, "deleteYn");
        Intrinsics.checkNotNullParameter(useYn, "useYn");
        Intrinsics.checkNotNullParameter(contDvsCd, "contDvsCd");
        Intrinsics.checkNotNullParameter(startingDate, "startingDate");
        Intrinsics.checkNotNullParameter(expiredDate, "expiredDate");
        Intrinsics.checkNotNullParameter(contTtl, "contTtl");
        Intrinsics.checkNotNullParameter(seasonNo, "seasonNo");
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        Intrinsics.checkNotNullParameter(status, "status");
        this.num = num;
        this.uid = uid;
        this.bcId = bcID;
        this.downloadId = downloadID;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.deleteYn = deleteYn;
        this.useYn = useYn;
        this.contentDivisionCode = contDvsCd;
        this.startingDate = startingDate;
        this.expiredDate = expiredDate;
        this.contentTitle = contTtl;
        this.seasonNo = seasonNo;
        this.size = size;
        this.playtime = playtime;
        this.downloadState = downloadState;
        this.status = status;
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // Labels use the constructor parameter names (bcID, downloadID, contDvsCd, contTtl) rather
        // than the field names, and Arrays.toString prints the thumbnail byte by byte, or "null".
        return new StringBuilder("OfflineData(num=").append(this.num).append(", uid=").append(this.uid).append(", bcID=").append(this.bcId).append(", downloadID=").append(this.downloadId).append(", title=").append(this.title).append(", thumbnailUrl=").append(this.thumbnailUrl).append(", deleteYn=").append(this.deleteYn).append(", useYn=").append(this.useYn).append(", contDvsCd=").append(this.contentDivisionCode).append(", startingDate=").append(this.startingDate).append(", expiredDate=").append(this.expiredDate).append(", contTtl=").append(this.contentTitle).append(", seasonNo=").append(this.seasonNo).append(", size=").append(this.size).append(", playtime=").append(this.playtime).append(", downloadState=").append(this.downloadState).append(", status=").append(this.status).append(", thumbnail=").append(Arrays.toString(this.thumbnail)).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null; the class is final, so no subclass can make equality
        // one-sided.
        if (!(other instanceof OfflineData)) {
            return false;
        }
        OfflineData that = (OfflineData) other;
        if (this.num != that.num) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.uid, that.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bcId, that.bcId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadId, that.downloadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deleteYn, that.deleteYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.useYn, that.useYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentDivisionCode, that.contentDivisionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startingDate, that.startingDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiredDate, that.expiredDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentTitle, that.contentTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seasonNo, that.seasonNo)) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        if (this.playtime != that.playtime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadState, that.downloadState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
        }
        // Arrays.equals compares length and every byte; two null arrays match, but null and an
        // empty array do not.
        if (!Arrays.equals(this.thumbnail, that.thumbnail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, so any field added to one method
        // must join the other to keep equal records hashing alike.
        int result = Long.hashCode(this.num) * 31;
        result = EnumHelper.hashCombine(this.uid, result, 31);
        result = EnumHelper.hashCombine(this.bcId, result, 31);
        result = EnumHelper.hashCombine(this.downloadId, result, 31);
        result = EnumHelper.hashCombine(this.title, result, 31);
        result = EnumHelper.hashCombine(this.thumbnailUrl, result, 31);
        result = EnumHelper.hashCombine(this.deleteYn, result, 31);
        result = EnumHelper.hashCombine(this.useYn, result, 31);
        result = EnumHelper.hashCombine(this.contentDivisionCode, result, 31);
        result = EnumHelper.hashCombine(this.startingDate, result, 31);
        result = EnumHelper.hashCombine(this.expiredDate, result, 31);
        result = EnumHelper.hashCombine(this.contentTitle, result, 31);
        result = EnumHelper.hashCombine(this.seasonNo, result, 31);
        // Long.hashCode folds the high and low 32 bits together, for example size 5 gives 5, which
        // is added and then multiplied by 31; int overflow wraps as Java defines.
        result = (Long.hashCode(this.size) + result) * 31;
        result = (Long.hashCode(this.playtime) + result) * 31;
        result = EnumHelper.hashCombine(this.downloadState, result, 31);
        result = EnumHelper.hashCombine(this.status, result, 31);
        byte[] thumbnailArray = this.thumbnail;
        // The thumbnail is added last without a further multiply by 31.
        int thumbnailHash = thumbnailArray == null ? 0 : Arrays.hashCode(thumbnailArray);
        result = result + thumbnailHash;
        return result;
    }
}
