/*
 * Copies the content division code and thumbnail URL of the first row with this uid into the
 * holders; an empty result throws.
 */
package com.bravimex.acontent

import kotlin.jvm.internal.Ref

suspend fun playVideoAt(activity:MainActivity, uid: String,contentDivisionCodeHolder: Ref.ObjectRef<String>,thumbnailUrlHolder:Ref.ObjectRef<String>) {
        activity.db.offlineDao().findByUid(uid)[0].let { offline ->

            contentDivisionCodeHolder.element = offline.contentDivisionCode
            thumbnailUrlHolder.element = offline.thumbnailUrl

        }
    }
