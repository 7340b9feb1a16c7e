/*
 * Tests EnumTypeAdapter in both directions on two enums. Colour is read and written as strings,
 * while Level, marked IntEnum, uses its SerializedName values as JSON numbers. Any input that
 * matches nothing reads as the constant marked UnknownValue.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

/** EnumTypeAdapter reads and writes names, custom values and numbers; unknown values read as the marked constant. */
public class EnumTypeAdapterTest {

  enum Colour {
    RED,
    @SerializedName("dark-green") GREEN,
    @UnknownValue OTHER,
    BLUE
  }

  @IntEnum
  enum Level {
    @SerializedName("1") LOW,
    @SerializedName("2") HIGH,
    @UnknownValue NONE
  }

  private final EnumTypeAdapter<Colour> colours = new EnumTypeAdapter<>(Colour.class);
  private final EnumTypeAdapter<Level> levels = new EnumTypeAdapter<>(Level.class);

  @Test
  public void readsNamesCustomValuesNumbersAndUnknownValues() throws IOException {
    assertEquals(Colour.RED, colours.fromJson("\"RED\""));
    assertEquals(Colour.GREEN, colours.fromJson("\"dark-green\""));
    // "purple" matches no constant name and no SerializedName value, so it falls back to OTHER.
    assertEquals(Colour.OTHER, colours.fromJson("\"purple\""));
    assertNull(colours.fromJson("null"));
    assertEquals(Level.HIGH, levels.fromJson("2"));
    // 7 matches neither "1" nor "2", so it reads as NONE.
    assertEquals(Level.NONE, levels.fromJson("7"));
  }

  @Test
  public void consumesAValueThatIsNeitherStringNorNumber() throws IOException {
    JsonReader reader = new JsonReader(new StringReader("[true, \"BLUE\"]"));
    reader.beginArray();
    // The boolean matches nothing and reads as OTHER. The adapter must also consume it, or the
    // next read would meet true again instead of "BLUE".
    assertEquals(Colour.OTHER, colours.read(reader));
    assertEquals(Colour.BLUE, colours.read(reader));
    reader.endArray();
  }

  @Test
  public void writesValuesBack() {
    assertEquals("\"dark-green\"", colours.toJson(Colour.GREEN));
    assertEquals("\"RED\"", colours.toJson(Colour.RED));
    // HIGH is written as the bare number 2, not as a quoted string.
    assertEquals("2", levels.toJson(Level.HIGH));
    assertEquals("null", colours.toJson(null));
  }
}
