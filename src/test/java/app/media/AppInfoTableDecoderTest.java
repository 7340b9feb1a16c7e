/*
 * Builds application information tables by hand and checks that AppInfoTableDecoder turns each
 * application entry into an AitInfo whose url joins the transport descriptor's base with the
 * location descriptor's extension. table wraps an application loop in a section header with the
 * given table id and four CRC bytes, and application builds one entry from a control code and its
 * two descriptors. The same loop under a different table id must decode to null. An AitInfo must
 * also come back from a Parcel with its control code and url.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application information table decoder. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTableDecoderTest {

  @Test
  public void decodesEachApplicationOfAnAitAndNoOtherTable() {
    // The second application has an empty extension, so its url is the base alone.
    byte[] apps = concat(application(1, "http://localhost/a/", "index.html"),
        application(2, "http://localhost/b/", ""));
    byte[] ait = table(0x74, apps);

    Metadata metadata = new AppInfoTableDecoder().decode(new MetadataInputBuffer(), ByteBuffer.wrap(ait));

    assertEquals(2, metadata.length());
    AitInfo first = (AitInfo) metadata.get(0);
    assertEquals(1, first.controlCode);
    assertEquals("http://localhost/a/index.html", first.url);
    assertEquals("http://localhost/b/", ((AitInfo) metadata.get(1)).url);
    Parcel parcel = Parcel.obtain();
    first.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    AitInfo back = AitInfo.CREATOR.createFromParcel(parcel);
    assertEquals(1, back.controlCode);
    assertEquals(first.url, back.url);

    // Table id 0x75 with the same loop yields null rather than two entries, so the decoder picks
    // tables by id before it reads the loop.
    assertNull(new AppInfoTableDecoder().decode(new MetadataInputBuffer(), ByteBuffer.wrap(table(0x75, apps))));
  }

  /** A table: id, section length, the fixed fields, no common descriptors, the loop, a CRC. */
  private static byte[] table(int tableId, byte[] apps) {
    // The section length counts every byte after the length field: 7 fixed bytes, 2 for the loop
    // length, the loop and the CRC. With the two applications above, the loop is 47 + 37 = 84
    // bytes, so the length is 7 + 2 + 84 + 4 = 97.
    int sectionLength = 7 + 2 + apps.length + 4;
    // Each 12-bit length is split over two bytes. Its high bits are OR'd under a fixed upper
    // nibble, and the byte cast keeps the low eight bits.
    byte[] head = {(byte) tableId, (byte) (0xB0 | sectionLength >> 8), (byte) sectionLength,
        0, 0x10, (byte) 0xC1, 0, 0, (byte) 0xF0, 0, (byte) (0xF0 | apps.length >> 8), (byte) apps.length};
    return concat(head, apps, new byte[4]);
  }

  /** One application: its id, control code, an HTTP transport descriptor and a location one. */
  private static byte[] application(int controlCode, String urlBase, String extension) {
    byte[] base = urlBase.getBytes(StandardCharsets.US_ASCII);
    byte[] ext = extension.getBytes(StandardCharsets.US_ASCII);
    // The transport descriptor's length, 5 + base.length, covers the three bytes after it, the
    // base length byte, the base and one trailing byte.
    byte[] transport = concat(new byte[] {2, (byte) (5 + base.length), 0, 3, 0, (byte) base.length},
        base, new byte[] {0});
    byte[] location = concat(new byte[] {0x15, (byte) ext.length}, ext);
    int loop = transport.length + location.length;
    // The control code is the seventh byte. It is followed by a 12-bit descriptor loop length that
    // covers both descriptors.
    byte[] head = {0, 0, 0, 1, 0, 1, (byte) controlCode, (byte) (0xF0 | loop >> 8), (byte) loop};
    return concat(head, transport, location);
  }

  /**
   * Joins the parts in order. The stream grows as it goes, so no total size is needed up front.
   */
  private static byte[] concat(byte[]... parts) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] part : parts) {
      out.write(part, 0, part.length);
    }
    return out.toByteArray();
  }
}
