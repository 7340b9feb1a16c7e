/*
 * Reads an HTTP response fully into memory in 1024-byte chunks, then stores the bytes through
 * saveBackground. Any exception is printed, and null is returned on every path.
 */
package offline

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking

fun OfflineView.downloadThumbNail(urlSource:String, fileName:String): String? {
    try{
        val url = URL(urlSource)
        val urlConnection = url.openConnection() as HttpURLConnection
        val responseCode = urlConnection.responseCode

        val inputStream = urlConnection.inputStream
        val outStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)

        while(true){
            val rval = inputStream.read(buffer)
            // read returns -1 at end of stream; a 0 also ends the loop.
            if(rval<=0){
                break
            }
            outStream.write(buffer, 0, rval)
        }

        outStream.close()
        inputStream.close()
        urlConnection.disconnect()

        // runBlocking lets this plain function call the suspend saveBackground; the calling thread
        // waits until the write completes.
        runBlocking{
            saveBackground(outStream, fileName)
        }
        return null
    }catch(e:Exception){
        e.printStackTrace()
    }
    return null
}
