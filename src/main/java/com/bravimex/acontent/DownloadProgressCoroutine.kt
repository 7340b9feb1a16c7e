/*
 * Looks up offline rows by the video's id and writes the first row's uid into the holder; no rows
 * leave it unchanged.
 */
package com.bravimex.acontent

import com.brightcove.player.model.Video
import kotlin.jvm.internal.Ref

suspend fun downloadProgress(activity: MainActivity, video: Video, dbIdHolder: Ref.ObjectRef<String>) {
        activity.db.offlineDao().findByBcId(video.id)?.let { dbItemList ->
            if (dbItemList.isNotEmpty()) {
                dbIdHolder.element = dbItemList[0].uid
            }
        }
    }
