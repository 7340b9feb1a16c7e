/*
 * Runnable that shows an offline playback confirmation dialog: the positive button runs
 * DownloadConfirmClick for this row and video, and the negative button hands the row's uid to
 * IdleClickHandler.
 */
package com.bravimex.acontent

import com.brightcove.player.model.Video
import dialog.AlertDialogBuilder
import app.ui.IdleClickHandler
import app.offline.db.OfflineData

class OfflinePlaybackDialogTask(private val activity: MainActivity,
                                             private val offlineData: OfflineData,
                                             private val video: Video
) : Runnable {
    override fun run() {
        AlertDialogBuilder(activity).apply {
            setTitle("오프라인 재생")
            setMessage("우측 하단의 오프라인 메뉴에 콘텐츠를 저장합니다")
            setPositiveButton("확인", DownloadConfirmClick(offlineData, activity, video))
            setNegativeButton("취소", IdleClickHandler(activity, offlineData.uid))
        }.show()
    }
}
