/*
 * ExtraTypeConverter takes a kind number that picks the mapped type; the round trips show 0 for
 * Uri, 1 for Currency, 2 for URI, 3 for URL and 4 for UUID. Every conversion goes from the mapped
 * value to its persisted form and back, and null passes through unchanged in both directions. The
 * second test shows a malformed URL failing as a requery PersistenceException, and UriAdapter
 * holding an Uri-mapped converter under Uri.class.
 */
package converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Currency;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.requery.PersistenceException;

@RunWith(RobolectricTestRunner.class)
public class ExtraTypeConverterTest {
  /**
   * roundTrip checks null handling and the persisted class first, then returns the converted-back
   * value for the caller to compare.
   */
  private static Object roundTrip(int kind, Object value) {
    ExtraTypeConverter converter = new ExtraTypeConverter(kind);
    assertNull(converter.convertToPersisted(null));
    assertNull(converter.convertToMapped(converter.getMappedType(), null));
    Object persisted = converter.convertToPersisted(value);
    // assertSame on the classes demands the exact persisted type, not a subclass.
    assertSame(converter.getPersistedType(), persisted.getClass());
    return converter.convertToMapped(converter.getMappedType(), persisted);
  }

  @Test
  public void valuesSurviveARoundTrip() throws Exception {
    Uri uri = Uri.parse("content://offline/videos/12");
    assertEquals(uri, roundTrip(0, uri));
    assertEquals(Currency.getInstance("KRW"), roundTrip(1, Currency.getInstance("KRW")));
    assertEquals(URI.create("https://example.org/a?b=c"), roundTrip(2, URI.create("https://example.org/a?b=c")));
    assertEquals(new URL("https://example.org/v.mp4"), roundTrip(3, new URL("https://example.org/v.mp4")));
    UUID id = new UUID(1, 2);
    assertEquals(id, roundTrip(4, id));
  }

  @Test
  public void aBadUrlIsWrappedAndTheUriConverterIsRegistered() {
    // "no scheme" has no protocol, so the URL constructor throws MalformedURLException, which
    // arrives here as the cause of a PersistenceException.
    PersistenceException error = assertThrows(PersistenceException.class, () -> new ExtraTypeConverter(3).convertToMapped(URL.class, "no scheme"));
    assertEquals(MalformedURLException.class, error.getCause().getClass());
    assertEquals(Uri.class, ((ExtraTypeConverter) new UriAdapter(null).c.get(Uri.class)).getMappedType());
  }
}
