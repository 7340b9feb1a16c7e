/*
 * Turns fixed tables of points into closed android.graphics.Path outlines made of cubic Bézier
 * segments, and scales such paths into a square. getShapePath picks a table by id, 1 to 4, with
 * any other id falling back to shape0Points, draws it, and stores the result in pathCache under
 * the requested id, so later calls return that same Path object. scalePath transforms the path it
 * is given in place, so scaling a cached path changes what every later getShapePath call for that
 * id returns.
 */
package app.friend.chat;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShapePaths {
    public static final PointF[] shape0Points;
    public static final PointF[] shape1Points;
    public static final PointF[] shape2ExtraPoints;
    public static final PointF[] shape2Points;
    public static final PointF[] shape3Points;
    public static final PointF[] shape4Points;
    /**
     * Keyed by the id as passed, so ids outside 1 to 4 each build and keep their own copy of the
     * shape0 outline.
     */
    public static final SparseArray<Path> pathCache = new SparseArray<>();

    static {
        // Each table is one start point followed by triples of control, control and end points: 19
        // points give 6 segments, 16 give 5 and 13 give 4. This table spans 0 to 32 on both axes
        // and ends on its start point.
        PointF[] shape4 = new PointF[19];
        shape4[0] = new PointF(5.0295334f, 29.660559f);
        shape4[1] = new PointF(7.855174f, 27.023523f);
        shape4[2] = new PointF(9.0f, 22.659832f);
        float f = 9.0f;
        shape4[3] = new PointF(f, 16.0f);
        shape4[4] = new PointF(f, 9.340168f);
        shape4[5] = new PointF(7.855174f, 4.9764776f);
        shape4[6] = new PointF(5.0295334f, 2.3394415f);
        shape4[7] = new PointF(7.543037f, 0.6952579f);
        shape4[8] = new PointF(11.115303f, 0.0f);
        shape4[9] = new PointF(16.0f, 0.0f);
        shape4[10] = new PointF(27.884445f, 0.0f);
        float f2 = 32.0f;
        shape4[11] = new PointF(32.0f, 4.115556f);
        shape4[12] = new PointF(f2, 16.0f);
        shape4[13] = new PointF(f2, 27.884445f);
        shape4[14] = new PointF(27.884445f, f2);
        shape4[15] = new PointF(16.0f, f2);
        shape4[16] = new PointF(11.115303f, f2);
        shape4[17] = new PointF(7.543037f, 31.304743f);
        shape4[18] = new PointF(5.0295334f, 29.660559f);
        shape4Points = shape4;
        // Shapes 1 to 3 span roughly 0 to 384 on each axis, with a few coordinates a thousandth
        // outside that range.
        PointF[] shape1 = new PointF[19];
        shape1[0] = new PointF(383.816f, 206.345f);
        shape1[1] = new PointF(270.335f, 215.99f);
        shape1[2] = new PointF(215.891f, 271.217f);
        shape1[3] = new PointF(206.341f, 383.816f);
        shape1[4] = new PointF(201.668f, 383.939f);
        shape1[5] = new PointF(196.888f, 383.999f);
        float f3 = 192.0f;
        shape1[6] = new PointF(f3, 383.999f);
        shape1[7] = new PointF(50.667f, 383.999f);
        float f4 = 0.0f;
        shape1[8] = new PointF(f4, 333.332f);
        shape1[9] = new PointF(f4, 191.999f);
        shape1[10] = new PointF(f4, 55.999f);
        shape1[11] = new PointF(50.6667f, -0.001f);
        shape1[12] = new PointF(f3, -0.001f);
        shape1[13] = new PointF(333.333f, -0.001f);
        shape1[14] = new PointF(384.0f, 50.6657f);
        shape1[15] = new PointF(384.0f, 191.999f);
        shape1[16] = new PointF(384.0f, 196.889f);
        shape1[17] = new PointF(383.939f, 201.67f);
        shape1[18] = new PointF(383.816f, 206.344f);
        shape1Points = shape1;
        PointF[] shape2 = new PointF[19];
        shape2[0] = new PointF(189.123f, 0.0f);
        shape2[1] = new PointF(221.469f, 38.9616f);
        shape2[2] = new PointF(273.006f, 58.1043f);
        shape2[3] = new PointF(347.337f, 61.0344f);
        shape2[4] = new PointF(330.268f, 94.6682f);
        shape2[5] = new PointF(322.234f, 138.05f);
        float f5 = 191.997f;
        shape2[6] = new PointF(322.234f, f5);
        shape2[7] = new PointF(322.234f, 250.41f);
        shape2[8] = new PointF(330.997f, 296.041f);
        shape2[9] = new PointF(350.0f, 330.369f);
        shape2[10] = new PointF(320.604f, 368.401f);
        float f6 = 384.001f;
        shape2[11] = new PointF(270.148f, f6);
        shape2[12] = new PointF(191.806f, f6);
        float f7 = 50.616f;
        shape2[13] = new PointF(f7, f6);
        shape2[14] = new PointF(f4, 333.333f);
        shape2[15] = new PointF(f4, 191.998f);
        shape2[16] = new PointF(f4, 56.86f);
        shape2[17] = new PointF(49.9738f, 0.71f);
        shape2[18] = new PointF(189.123f, 0.001f);
        shape2Points = shape2;
        // One point, drawn as a zero-length contour after shape 2's outline.
        shape2ExtraPoints = new PointF[]{new PointF(384.0f, f5)};
        PointF[] shape3 = new PointF[16];
        shape3[0] = new PointF(194.686f, 0.0f);
        shape3[1] = new PointF(333.976f, 0.642036f);
        shape3[2] = new PointF(384.0f, 51.5603f);
        shape3[3] = new PointF(384.0f, f5);
        shape3[4] = new PointF(384.0f, 333.333f);
        shape3[5] = new PointF(333.333f, 384.0f);
        shape3[6] = new PointF(f3, 384.0f);
        shape3[7] = new PointF(50.667f, 384.0f);
        shape3[8] = new PointF(f4, 333.333f);
        shape3[9] = new PointF(f4, f5);
        shape3[10] = new PointF(f4, 134.912f);
        shape3[11] = new PointF(8.92644f, 91.921f);
        shape3[12] = new PointF(29.7373f, 61.25f);
        shape3[13] = new PointF(107.69f, 59.2053f);
        shape3[14] = new PointF(161.362f, 40.0991f);
        shape3[15] = new PointF(194.686f, -0.0002f);
        shape3Points = shape3;
        // This table spans 0 to 540 on both axes and ends on its start point.
        PointF[] shape0 = new PointF[13];
        float f8 = 270.0f;
        shape0[0] = new PointF(f8, 540.0f);
        float f9 = 71.251f;
        float f10 = 540.0f;
        shape0[1] = new PointF(f9, f10);
        float f11 = 0.0f;
        float f12 = 0.0f;
        shape0[2] = new PointF(f11, 468.754f);
        shape0[3] = new PointF(f11, f8);
        shape0[4] = new PointF(f11, 71.2511f);
        shape0[5] = new PointF(71.2511f, f12);
        shape0[6] = new PointF(f8, f12);
        shape0[7] = new PointF(468.754f, 0.0f);
        float f13 = 71.2511f;
        shape0[8] = new PointF(540.0f, f13);
        shape0[9] = new PointF(540.0f, f8);
        shape0[10] = new PointF(540.0f, 468.754f);
        shape0[11] = new PointF(468.754f, f10);
        shape0[12] = new PointF(f8, f10);
        shape0Points = shape0;
    }

    public static final Path getShapePath(int shapeId) {
        SparseArray<Path> sparseArray = pathCache;
        // A hit returns the cached instance itself, including any in-place changes made through
        // scalePath.
        Path path = sparseArray.get(shapeId);
        if (path == null) {
            // Starts at 1 because point 0 is used only by moveTo.
            int index = 1;
            PointF[] points;
            if (shapeId != 1) {
                if (shapeId != 2) {
                    if (shapeId != 3) {
                        if (shapeId != 4) {
                            points = shape0Points;
                        } else {
                            points = shape4Points;
                        }
                    } else {
                        points = shape3Points;
                    }
                } else {
                    points = shape2Points;
                }
            } else {
                points = shape1Points;
            }
            Path path2 = new Path();
            path2.moveTo(points[0].x, points[0].y);
            // Index of the last triple start. For 19 points, getProgressionLastElement(1, 18, 3)
            // gives 16, so the loop runs for 1, 4, 7, 10, 13 and 16, and the last segment ends on
            // point 18.
            int lastStart = ProgressionUtilKt.getProgressionLastElement(1, points.length - 1, 3);
            // Each cubic segment uses three consecutive points.
            if (1 <= lastStart) {
                while (true) {
                    int next = index + 3;
                    PointF pointF = points[index];
                    PointF pointF2 = points[index + 1];
                    PointF pointF3 = points[index + 2];
                    path2.cubicTo(pointF.x, pointF.y, pointF2.x, pointF2.y, pointF3.x, pointF3.y);
                    // index moves by 3 from 1, so it lands exactly on lastStart and the loop stops
                    // after that segment.
                    if (index == lastStart) {
                        break;
                    }
                    index = next;
                }
            }
            // Adds a zero-length contour that counts in computeBounds within scalePath: shape 2's
            // curves reach at most x = 350, and this point widens its bounds to x = 384.
            if (shapeId == 2) {
                path2.moveTo(shape2ExtraPoints[0].x, shape2ExtraPoints[0].y);
                path2.lineTo(shape2ExtraPoints[0].x, shape2ExtraPoints[0].y);
            }
            // Likewise for shape 4, whose curves reach only x ≈ 5.03 at the left; this point moves
            // the bounds' left edge to 0, so scalePath, which divides by width, uses 32 rather
            // than about 26.97.
            if (shapeId == 4) {
                path2.moveTo(0.0f, 16.0f);
                path2.lineTo(0.0f, 16.0f);
            }
            // For shapes 2 and 4, close() acts on the extra contour; their main outline ends at or
            // within 0.001 of its start point.
            path2.close();
            sparseArray.put(shapeId, path2);
            return path2;
        }
        return path;
    }

    /**
     * Scales the path in place to fit a square of side min(maxWidth, maxHeight), then shifts both axes by offset.
     * Each axis gets its own factor; for example, bounds of 384 × 384 with maxWidth = 200 and maxHeight = 300
     * give 200 / 384 ≈ 0.521. The bounds' left and top are not subtracted, so shapes are expected
     * to start near 0. Passing in a getShapePath result changes the cached instance.
     */
    public static final Path scalePath(Path path, float maxWidth, float maxHeight, float offset) {
        Intrinsics.checkNotNullParameter(path, "path");
        RectF rectF = new RectF();
        Matrix matrix = new Matrix();
        float min = Math.min(maxWidth, maxHeight);
        path.computeBounds(rectF, true);
        float width = rectF.width();
        float percent = 100;
        // The net factor per axis is min / size, since the multiply by 100 here is undone by the
        // divide by 100 below. A zero width or height gives an infinite factor, or NaN when min is
        // also 0.
        float scaleX = (min / width) * percent;
        float scaleY = (min / rectF.height()) * percent;
        matrix.setScale(scaleX / 100.0f, scaleY / 100.0f);
        // postTranslate applies after the scale, so offset is in output units; offset 8 moves the
        // scaled path 8 right and 8 down whatever the factor.
        matrix.postTranslate(offset, offset);
        // transform without a destination rewrites path itself, and that same object is returned.
        path.transform(matrix);
        return path;
    }
}
