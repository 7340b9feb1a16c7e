package r8;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

/** Guava's Charsets under the name the shrunk code uses: a is US_ASCII. */
public final class c_2 {
    public static final Charset a = Charsets.US_ASCII;

    private c_2() {}
}
