/*
 * Draws chat-profile collages with Constants.HELPER from one to four solid bitmaps and reads
 * pixels to see where each tile lands. It checks that ShapePaths returns one cached path per shape
 * and scales a copy into a box, and sorts Titled names with Constants.TITLE_COMPARATOR. Native
 * graphics mode makes Bitmap, Canvas and Path really draw and measure, which the pixel reads and
 * computeBounds rely on.
 */
package collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;


import app.friend.chat.ShapePaths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Chat-profile collages, their tile shapes, and the name order of the picker's lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
  private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Each image is one colour, so any pixel inside a tile shows which input was drawn there.
   */
  private static Bitmap solid(int color) {
    Bitmap bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  /**
   * A null colour adds a null image to the list, and the key is passed through to the helper.
   */
  private Bitmap collage(long key, Integer... colors) {
    List<Bitmap> images = new ArrayList<>();
    for (Integer color : colors) {
      images.add(color == null ? null : solid(color));
    }
    return Constants.HELPER.collage(context, key, images);
  }

  @Test
  public void tilesGoToTheirCornersForOneToFourImages() {
    // Points inside each tile, per count of images: tile i of n holds COLORS[i].
    int[][][] points = {
        {{55, 55}},
        {{20, 20}, {95, 95}},
        {{55, 20}, {20, 95}, {95, 95}},
        {{20, 20}, {90, 20}, {20, 90}, {90, 90}}};
    for (int n = 1; n <= 4; n++) {
      // copyOf keeps the first n colours, so tile i of n always gets COLORS[i].
      Bitmap collage = collage(n, Arrays.copyOf(new Integer[] {COLORS[0], COLORS[1], COLORS[2], COLORS[3]}, n));
      assertEquals(110, collage.getWidth());
      for (int i = 0; i < n; i++) {
        assertEquals("tile " + i + " of " + n, COLORS[i], collage.getPixel(points[n - 1][i][0], points[n - 1][i][1]));
      }
      // Calling again with the same key and no images returns the same Bitmap, so a collage
      // already drawn for a key is reused.
      assertSame(collage, collage(n));
    }
    // A missing image leaves only its tile's shadow, and the next tiles in place.
    Bitmap gap = collage(10, Color.RED, null, Color.BLUE);
    // (20, 95) lies in the second tile of the three-image layout. With its image null, only the
    // shadow colour is there, and the third image still fills its own tile.
    assertEquals(0x4a000000, gap.getPixel(20, 95));
    assertEquals(Color.BLUE, gap.getPixel(95, 95));
  }

  @Test
  public void shapesScaleToTheSmallerSideAndShiftByTheInset() {
    assertSame(ShapePaths.getShapePath(1), ShapePaths.getShapePath(1));
    // The cached path is copied before scaling, so the shared one stays unchanged. A 200 by 300
    // box with inset 5 gives a 200 by 200 shape whose corner sits at (5, 5).
    Path path = ShapePaths.scalePath(new Path(ShapePaths.getShapePath(1)), 200f, 300f, 5f);
    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    assertEquals(5f, bounds.left, 0.1f);
    assertEquals(5f, bounds.top, 0.1f);
    assertEquals(200f, bounds.width(), 0.1f);
    assertEquals(200f, bounds.height(), 0.1f);
  }

  @Test
  public void namesSortHangulThenLatinThenDigitsThenBlank() {
    List<Titled> names = new ArrayList<>();
    for (String name : new String[] {"  ", "Zed", "7up", "apple", null, "#tag", "이서연", "Apple", "김민준"}) {
      // Titled has a single method, so a lambda returning the name is enough, including null.
      names.add(() -> name);
    }
    names.sort(Constants.TITLE_COMPARATOR);
    List<String> sorted = new ArrayList<>();
    names.forEach(name -> sorted.add(name.getTitle()));
    // Hangul comes first, then Latin letters with case ignored, where "Apple" comes before
    // "apple". Digits follow, then "#tag", blank text, and null last.
    assertEquals(Arrays.asList("김민준", "이서연", "Apple", "apple", "Zed", "7up", "#tag", "  ", null), sorted);
  }
}
