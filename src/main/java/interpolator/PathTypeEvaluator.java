/*
 * Acts as both the evaluator and the interpolator of a point animation. The first evaluate call
 * builds a path-based pacing interpolator from the start point and the stored points, and
 * getInterpolation delegates to it. Until that happens, getInterpolation returns its input
 * unchanged.
 */
package interpolator;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;

import app.ui.ValueEvaluator;

import com.mapbox.geojson.Point;

import java.util.Objects;

public final class PathTypeEvaluator implements TypeEvaluator, TimeInterpolator {

  public static final ValueEvaluator pointEvaluator = new ValueEvaluator(1);

  public final Point[] points;
  public PathPointsInterpolator pathInterpolator;

  public PathTypeEvaluator(Point[] points) {
    this.points = points;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    Point start = (Point) startValue;
    Point end = (Point) endValue;
    Objects.requireNonNull(start);
    Objects.requireNonNull(end);
    // Built lazily because the start point is only known at evaluation time, and later calls reuse
    // it even if the start changes.
    if(pathInterpolator == null) {
      pathInterpolator = new PathPointsInterpolator(start, points);
    }

    // The returned point is whatever pointEvaluator yields for start and end; the stored points
    // affect only timing through the interpolator.
    return (Point) pointEvaluator.evaluate(fraction, start, end);
  }

  @Override
  public float getInterpolation(float input) {
    return pathInterpolator != null ? pathInterpolator.getInterpolation(input) : input;
  }
}
