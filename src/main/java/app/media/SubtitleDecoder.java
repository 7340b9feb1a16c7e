package app.media;

import com.google.common.base.Charsets;

import f5.d_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class SubtitleDecoder extends android.support.v4.media.b_2 {

    public SubtitleDecoder() {
        super();
    }

    @Override
    public final f5.a_2 j(d_2 inputBuffer, ByteBuffer byteBuffer) {


        if (byteBuffer.get() != 116) return null; // only table id 116 is decoded
        d5.b_2 parser = new d5.b_2(byteBuffer.array(), byteBuffer.limit());
        parser.r(12);
        int sectionSyntaxIndicator = parser.i(12);

        int r1i = parser.f();
        int sectionEndIndex = r1i + sectionSyntaxIndicator - 4;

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

            String url = null;
            String baseUrl = null;
            int fileProtocol ;

            while (parser.f()  <  applicationInfoEndIndex) {

                fileProtocol = parser.i( 8);

                int applicationInfoSize = parser.i( 8);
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


        return aitInfos.isEmpty() ? null : new f5.a_2(aitInfos);

    }
}
