/*
 * Reads a PNG header and a JPEG carrying an Exif orientation through
 * BundledImageHeaderParserUtils, using DefaultImageHeaderParser and an LruArrayPool. Plain
 * InputStreams go through getType and getOrientation. File-backed ParcelFileDescriptorRewinder
 * readers, wrapped in b_2 and a_2, go through b and d. Both paths must agree on the JPEG's type
 * and its orientation of 6.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundledImageHeaderParserUtilsTest {
  // PNG signature and IHDR of a 1x1 image with alpha (colour type 6).
  private static final byte[] PNG = HexFormat.of().parseHex("89504e470d0a1a0a0000000d494844520000000100000001080600000000");
  // JPEG with an Exif block (big-endian TIFF, one IFD entry) giving orientation 6.
  private static final byte[] JPEG = HexFormat.of().parseHex("ffd8ffe100224578696600004d4d002a000000080001011200030000000100060000000000000000ffd9");

  private final List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
  private final LruArrayPool pool = new LruArrayPool();

  /**
   * Each call opens a separate read-only descriptor, so the b and d checks never share one.
   */
  private ParcelFileDescriptorRewinder rewinder(File file) throws Exception {
    return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
  }

  @Test
  public void typeAndOrientationComeFromTheHeader() throws Exception {
    assertEquals(ImageType.PNG_A, BundledImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(PNG), pool));
    // -1 means the header holds no orientation, which is the case for the PNG bytes.
    assertEquals(-1, BundledImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(PNG), pool));
    File file = File.createTempFile("header", ".jpg");
    Files.write(file.toPath(), JPEG);
    // A file stream can't mark, so it is buffered first.
    assertEquals(ImageType.JPEG, BundledImageHeaderParserUtils.getType(parsers, new FileInputStream(file), pool));
    // A fresh FileInputStream is opened because the type check already consumed the previous one.
    assertEquals(6, BundledImageHeaderParserUtils.getOrientation(parsers, new FileInputStream(file), pool));
    // The JVM closes a descriptor with its stream (Android doesn't): one each.
    assertEquals(6, BundledImageHeaderParserUtils.b(parsers, new b_2(rewinder(file), pool)));
    assertEquals(ImageType.JPEG, BundledImageHeaderParserUtils.d(parsers, new a_2(rewinder(file), pool)));
  }
}
