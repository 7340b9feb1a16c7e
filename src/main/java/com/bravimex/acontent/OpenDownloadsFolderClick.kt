/*
 * Opens a subfolder of the public Downloads directory through an ACTION_VIEW intent addressed to
 * the external storage documents provider.
 */
package com.bravimex.acontent

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import java.net.URLEncoder

class OpenDownloadsFolderClick(
    private val activity: MainActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        val folder = URLEncoder.encode("${Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).path}/A 콘텐츠", "utf-8")
        // For example, with Downloads at /storage/emulated/0/Download, the encoded parent prefix
        // becomes primary%3A and each + becomes %20, giving a document id that starts
        // primary%3ADownload%2F.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/" + folder.replace("+", "%20").replace(URLEncoder.encode(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parent + "/", "utf-8"), "primary%3A"))

        // Set up the intent to open the directory
        intent.setDataAndType(uri, "vnd.android.document/directory")
        activity.startActivity(intent)
    }
}
