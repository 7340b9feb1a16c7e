/*
 * Shows a PDF inside an inflated layout whose settings button hides the whole view. LoadPdfTask
 * fetches a PDF over HTTPS on a background thread. Back on the main thread, it hands the resulting
 * stream to a PDFView configured to fit.
 */
package app.pdf

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.player.PdfDefaults
import app.source.StreamSource
import com.bravimex.acontent.R
import com.github.barteksc.pdfviewer.PDFView
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class PdfFileView : FrameLayout {
    var btnSettingsPrev: ImageView?
    var pdffView: PDFView?

    constructor(context: Context) : super(context)

    init {
        View.inflate(this.context, R.layout.pdffile_view_layout, this)
        btnSettingsPrev = findViewById(R.id.btnSettingsPrev)
        pdffView = findViewById(R.id.pdfFileView)

        // The button hides this whole view rather than only itself.
        btnSettingsPrev!!.setOnClickListener {
            visibility = GONE
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }

    class LoadPdfTask(val pdfView: PDFView) : AsyncTask<String, Void?, InputStream>() {
        override fun doInBackground(vararg params: String?): InputStream? {
            var inputStream: InputStream? = null
            try {
                val httpsURLConnection = URL(params[0]).openConnection() as HttpsURLConnection
                // Any status other than 200, or any exception, leaves the result null, so
                // onPostExecute receives null.
                if (httpsURLConnection.responseCode == 200) {
                    inputStream = BufferedInputStream(httpsURLConnection.inputStream)
                    Log.i("JJ", "PdfFileView.responseCode == 200")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return inputStream
        }

        override fun onPostExecute(result: InputStream?) {
            Log.i("JJ", "PdfFileView.onPostExecute")

            // Builds the configurator from the stream as received, null included, and applies the
            // fit default before loading.
            pdfView.Configurator(StreamSource(result, 8))
                .apply { b = PdfDefaults.FIT }.load()
        }
    }


}
