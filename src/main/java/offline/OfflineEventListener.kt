/*
 * Callbacks that the offline list's rows raise on the screen, identified by row uid and video id;
 * OfflineEventHandler implements them.
 */
package offline

/** What the offline list's rows ask of the screen (OfflineAdapter, its click listeners, the thumbnails). */
interface OfflineEventListener {
    /** A row still downloading was tapped. */
    fun showContentDetail(uid: String, bcId: String)

    /** A downloaded row that is not activated was tapped. */
    fun requestActivation(uid: String, bcId: String)

    /** An activated downloaded row was tapped. */
    fun playContent(contentKey: String, uid: String, bcId: String)

    /**
     * A row's check box changed, and selected is its new state; the implementation uses it to add
     * or drop the uid.
     */
    fun onCheckChanged(selected: Boolean, uid: String)

    /** A downloaded row's thumbnail was shown from its address, as nothing is stored for it yet. */
    fun storeThumbnail(thumbnailUrl: String, uid: String)
}

/** OfflineView's name for the same type. */
typealias OfflineEvent = OfflineEventListener
