/*
 * Turns one metadata section into a Metadata holding an AitInfo, with its control code, for each
 * application that has both a url and a base url. decode checks the buffer's first byte, then
 * reads the backing array with a ParsableBitArray: an outer loop per application and an inner loop
 * per tagged entry inside it, each entry's size giving the index where the next begins.
 */
package app.media;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AppInfoTableDecoder extends SimpleMetadataDecoder {

    public AppInfoTableDecoder() {
        super();
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {


        if (byteBuffer.get() != 116) return null; // only table id 116 is decoded
        ParsableBitArray parser = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
        parser.r(12);
        int sectionLength = parser.i(12);

        int sectionStart = parser.f();
        // The last 4 bytes of the section are left out of the loop; e.g. sectionStart 3 and
        // sectionLength 30 give an end of 29.
        int sectionEndIndex = sectionStart + sectionLength - 4;

        parser.r( 44);
        int programInfoLength = parser.i( 12);

        parser.s( programInfoLength);
        parser.r( 16);  // Ait data


        ArrayList aitInfos = new ArrayList();

        while (parser.f() < sectionEndIndex) {



            parser.r( 48);  // Skipped fixed field info
            int controlCode = parser.i( 8);

            parser.r( 4);

            int applicationInfoLength = parser.i( 12);

            int applicationInfoEndIndex = parser.f() + applicationInfoLength;

            // Reset for each application; when several entries set one, the last wins.
            String url = null;
            String baseUrl = null;
            int fileProtocol ;

            while (parser.f()  <  applicationInfoEndIndex) {

                fileProtocol = parser.i( 8);

                int applicationInfoSize = parser.i( 8);
                // The size counts the bytes after the size field: a position of 40 with size 6
                // gives 46, whatever this entry's branch read.
                int applicationInfoNextIndex = parser.f() + applicationInfoSize;

                int id;
                if (fileProtocol == 2) {

                    id = parser.i( 16);
                    parser.r( 8);

                    if (id == 3) {

                        while (parser.f() < applicationInfoNextIndex) {


                            int len = parser.i(8);
                            byte[] bytes = new byte[len];
                            parser.k(bytes, bytes.length);

                            url = new String(bytes, Charsets.US_ASCII);

                            // id now serves as a count: the loop below runs that many times and
                            // keeps nothing.
                            id = parser.i( 8);

                            for (int k = 0; k < id; ++k) {

                                int pf = parser.i( 8);
                                parser.s( pf);
                            }
                        }
                    }

                } else if (fileProtocol == 21) {

                    byte[] b2 = new byte[applicationInfoSize];
                    parser.k(b2, applicationInfoSize);
                    baseUrl = new String(b2, Charsets.US_ASCII);

                }

                parser.o( applicationInfoNextIndex * 8);

            }

            parser.o( applicationInfoEndIndex * 8);
            if (url != null && baseUrl != null) {

                String url2 =
                        baseUrl.length() != 0 ?
                                url.concat(baseUrl) : new String(url);

                 aitInfos.add(new AitInfo(controlCode, url2));
            }
        }


        // Returns null, not an empty Metadata, when no application had both strings, as with
        // another first byte.
        return aitInfos.isEmpty() ? null : new Metadata(aitInfos);

    }
}
