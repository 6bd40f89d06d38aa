/*
 * Turns a start point and a list of following points into a time interpolator. Each segment
 * receives an equal share of output progress and a share of time proportional to its length. When
 * the total length is zero it falls back to the identity curve.
 */
package interpolator;

import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.view.animation.PathInterpolator;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class PathPointsInterpolator implements TimeInterpolator {

  public final TimeInterpolator delegate;

  public PathPointsInterpolator(Point firstPoint, Point[] points) {
    final List<Double> distances = new ArrayList<>();
    double sum = 0;
    {
      Point last = firstPoint;
      for(Point cur : points) {
        // Uses plain Euclidean distance on latitude and longitude degrees, not a geodesic length;
        // only the ratios between segments matter.
        double distance = Math.hypot(
          cur.latitude() - last.latitude(),
          cur.longitude() - last.longitude()
        );

        distances.add(distance);
        sum += distance;
        last = cur;
      }
    }

    // With no points, or with every point equal to the previous one, sum is 0 and dividing by it
    // would give NaN, so the identity interpolator is used instead.
    if(0 < sum) {
      final Path path = new Path();
      double pathTotal = 0;
      double step = (1.0 / distances.size());
      // Skips the last segment because the final vertex is fixed at (1,1) below, so rounding
      // cannot leave the curve short of its end; the path starts at the origin. Example: lengths 1
      // and 3 give sum 4 and step 0.5, so the vertices are (0.25,0.5) and (1,1), and the first
      // quarter of the time covers the first half of the output.
      for(int i = 0;  i < distances.size() - 1; i++) {
        pathTotal += distances.get(i) / sum;
        // Clamps accumulated floating-point error so x never exceeds 1.
        pathTotal = pathTotal > 1 ? 1 : pathTotal;
        path.lineTo((float)pathTotal, (float)(step * (i + 1)));
      }
      path.lineTo(1, 1);
      delegate = new PathInterpolator(path);
    }
    else {
      delegate = new LinearInterpolator2();
    }
  }

  @Override
  public float getInterpolation(float input) {
    return delegate.getInterpolation(input);
  }
}
