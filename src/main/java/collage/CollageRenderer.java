/*
 * Lays out one to four bitmaps as shaped tiles on a single 110×110 ARGB_8888 bitmap, caches it in
 * memoryCache under the caller's key and returns it. For each list entry, createCollage derives a
 * tile size and position from the list's size. It then loads a path from ShapePaths, scales it to
 * the tile, and paints a shadow, the bitmap through a BitmapShader, and a border along that path.
 * The three static Paints are shared across calls and changed per call.
 */
package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.LruCache;

import app.friend.chat.ShapePaths;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollageRenderer {

    public static final CollageRenderer INSTANCE = new CollageRenderer();

    public static final Paint SHADOW_PAINT = new Paint();

    public static final Paint BORDER_PAINT = new Paint();

    public static final Paint BITMAP_PAINT = new Paint();
    /**
     * Must be assigned before createCollage runs, which otherwise throws after it has finished
     * drawing.
     */
    public static LruCache<Long, Bitmap> memoryCache;

    static {
        SHADOW_PAINT.setColor(Color.parseColor("#4a000000"));
        SHADOW_PAINT.setAntiAlias(true);
        BORDER_PAINT.setColor(Color.parseColor("#0c000000"));
        BORDER_PAINT.setAntiAlias(true);
        BORDER_PAINT.setStyle(Paint.Style.STROKE);
        BITMAP_PAINT.setAntiAlias(true);
        BITMAP_PAINT.setFilterBitmap(true);
    }

    public final float getInset(Context context) {
        return context.getResources().getDisplayMetrics().density * 0.0f;
    }

    public final Bitmap createCollage(Context context, long key, List<Bitmap> list) {
        float scaled;
        Rect rect;
        Bitmap collage = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        Path path = new Path();
        // Stroke width is 0.5 dp cut to whole pixels: density 3 gives 1, density 1 gives 0.
        BORDER_PAINT.setStrokeWidth((int) (0.5f * context.getResources().getDisplayMetrics().density));
        // An empty list skips the loop, yet a transparent bitmap is still cached and returned.
        int last = list.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                canvas.save();
                // Tile side depends on list size: two gives 110×30/48 = 68.75, cut to 68; three
                // gives 57; four gives 52; other sizes keep 110.
                switch (list.size()) {
                    case 1:
                        scaled = Math.min(110, 110);
                        break;
                    case 2:
                        scaled = (Math.min(110, 110) * 30.0f) / 48.0f;
                        break;
                    case 3:
                        scaled = (Math.min(110, 110) * 25.0f) / 48.0f;
                        break;
                    case 4:
                        scaled = (Math.min(110, 110) * 23.0f) / 48.0f;
                        break;
                    default:
                        scaled = Math.min(110, 110);
                        break;
                }
                int tileSize = (int) scaled;
                // Two tiles sit in opposite corners, at (0,0,68,68) and (42,42,110,110). For
                // three, the first is centred at the top with offset (110−57)/2 = 26 and the
                // others take the bottom corners. Four fill all corners, and five or more get an
                // empty Rect.
                switch (list.size()) {
                    case 1:
                        rect = new Rect(0, 0, 110, 110);
                        break;
                    case 2:
                        if (index != 0) {
                            rect = new Rect(110 - tileSize, 110 - tileSize, 110, 110);
                        } else {
                            rect = new Rect(0, 0, tileSize, tileSize);
                        }
                        break;
                    case 3:
                        int offset = (110 - tileSize) / 2;
                        rect = index != 0 ? index != 1 ? new Rect(110 - tileSize, 110 - tileSize, 110, 110) : new Rect(0, 110 - tileSize, tileSize, 110) : new Rect(offset, 0, tileSize + offset, tileSize);
                        break;
                    case 4:
                        rect = index != 0 ? index != 1 ? index != 2 ? new Rect(110 - tileSize, 110 - tileSize, 110, 110) : new Rect(0, 110 - tileSize, tileSize, 110) : new Rect(110 - tileSize, 0, 110, tileSize) : new Rect(0, 0, tileSize, tileSize);
                        break;
                    default:
                        rect = new Rect();
                        break;
                }
                // This 1px shift and the 2px taken off width and height in scalePath leave a 1px
                // margin round each tile.
                canvas.translate(rect.left + 1, rect.top + 1);
                // Shape id for ShapePaths: two tiles use 1 then 0, three use 0, 2, 3, and any
                // other count uses 0.
                int shape = list.size() == 2 ? index == 0 ? 1 : 0 : list.size() == 3 ? index == 0 ? 0 : index == 1 ? 2 : 3 : 0;
                path.set(ShapePaths.getShapePath(shape));
                ShapePaths.scalePath(path, (rect.width() - getInset(context)) - 2.0f, (rect.height() - getInset(context)) - 2.0f, getInset(context));
                canvas.save();
                // The shadow is the path drawn 1px lower, inside its own save/restore so the
                // offset does not reach the image.
                canvas.translate(0.0f, 1.0f);
                canvas.drawPath(path, SHADOW_PAINT);
                canvas.restore();
                Matrix matrix = new Matrix();
                // Scales the bitmap by tile width over 110, e.g. 68/110 for two tiles.
                matrix.postScale(rect.width() / 110.0f, rect.width() / 110.0f);
                Bitmap bitmap = list.get(index);
                // A null entry leaves only the shadow, with no image or border.
                if (bitmap != null) {
                    Shader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    bitmapShader.setLocalMatrix(matrix);
                    BITMAP_PAINT.setShader(bitmapShader);
                    canvas.drawPath(path, BITMAP_PAINT);
                    canvas.drawPath(path, BORDER_PAINT);
                }
                canvas.restore();
                if (next > last) {
                    break;
                }
                index = next;
            }
        }
        LruCache<Long, Bitmap> lruCache = memoryCache;
        if (lruCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
            throw null;
        }
        lruCache.put(key, collage);
        return collage;
    }
}
