/*
 * Routes row events from the offline list to OfflineView and keeps the checked uids that the
 * delete-checked button reads.
 */
package offline

import tasks.TaskDispatcher

/** The offline list's row events: playback after validation, the download dialog, the checks, stored thumbnails. */
class OfflineEventHandler(private val view: OfflineView) : OfflineEventListener {
    /** The checked rows' uids (the delete button removes them). */
    val selectedIds = mutableListOf<String>()

    override fun showContentDetail(uid: String, bcId: String) = view.confirmReplay(uid)

    override fun requestActivation(uid: String, bcId: String) = view.testValidationAndPlay(uid, bcId)

    /**
     * contentKey is not used: playback goes through the same validation as an activation request.
     */
    override fun playContent(contentKey: String, uid: String, bcId: String) = view.testValidationAndPlay(uid, bcId)

    override fun onCheckChanged(selected: Boolean, uid: String) {
        // A uid checked twice is held twice, and remove drops only its first copy.
        if (selected) selectedIds.add(uid) else selectedIds.remove(uid)
    }

    override fun storeThumbnail(thumbnailUrl: String, uid: String) {
        // Runs in the background without waiting, so the row is shown before the image is saved.
        TaskDispatcher.dispatch { view.saveThumbNailImage(thumbnailUrl, uid) }
    }
}
