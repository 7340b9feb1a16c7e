package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import d3.t_2;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements ImageHeaderParserUtils.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final x2.b_2 b;

    public b_2(ParcelFileDescriptorRewinder rewinder, x2.b_2 pool) {
        this.a = rewinder;
        this.b = pool;
    }

    public final int a(ImageHeaderParser parser) throws IOException {
        t_2 parcelFileDescriptorInputStream = null;
        try {
            parcelFileDescriptorInputStream = new t_2(new FileInputStream(a.a().getFileDescriptor()), b);
            return parser.c(parcelFileDescriptorInputStream, b);
        } finally {
            // Close failures are swallowed so they never replace the parser's result or exception.
            if (parcelFileDescriptorInputStream != null) {
                try {
                    parcelFileDescriptorInputStream.close();
                } catch (IOException e) {
                }
            }
            // a.a() runs again after closing, on success and on failure alike.
            a.a();
        }
    }
}
