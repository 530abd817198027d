/*
 * Holds one control point for Spline: a position, incoming and outgoing Bezier tangents and a
 * width. A null tangent makes Spline derive one from the neighbours, and a NaN width makes it use
 * the spline's own half-width.
 */
package engine;

import org.lwjgl.util.vector.Vector2f;

public class SplinePoint {
	public double x, y;
	public Vector2f tanIn, tanOut;
	public double width;

	/**
	 * Default constructor for <code>SplinePoint</code>.
	 */
	public SplinePoint () {
		// Default tangents are opposite unit vectors along y.
		tanIn = new Vector2f(0.0f, -1.0f);
		tanOut = new Vector2f(0.0f, 1.0f);
		width = Double.NaN;
	}
	public SplinePoint (double x, double y) {
		this.x = x;
		this.y = y;
		this.tanIn = null;
		this.tanOut = null;
		width = Double.NaN;
	}
	public SplinePoint (double x, double y, Vector2f tanIn, Vector2f tanOut) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = tanOut;
		width = Double.NaN;
	}
	public SplinePoint (double x, double y, Vector2f tanIn, Vector2f tanOut, double width) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = tanOut;
		this.width = width;
	}
	/**
	 * The single tangent serves both sides; tanOut gets its own vector, so editing one later
	 * leaves the other alone.
	 */
	public SplinePoint (double x, double y, Vector2f tanIn) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = new Vector2f (tanIn.x, tanIn.y);
		width = Double.NaN;
	}
	public SplinePoint (double x, double y, Vector2f tanIn, double width) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = new Vector2f (tanIn.x, tanIn.y);
		this.width = width;
	}
	public SplinePoint (double x, double y, float tix, float tiy) {
		this.x = x;
		this.y = y;
		this.tanIn = new Vector2f (tix, tiy);
		this.tanOut = new Vector2f (tix, tiy);
		width = Double.NaN;
	}
	public SplinePoint (double x, double y, float tix, float tiy, double width) {
		this.x = x;
		this.y = y;
		this.tanIn = new Vector2f (tix, tiy);
		this.tanOut = new Vector2f (tix, tiy);
		this.width = width;
	}
	/**
	 * Null tangents become zero vectors, which Spline then uses as given instead of deriving new
	 * ones.
	 */
	public void set (double x, double y) {
		if (tanIn == null)
			tanIn = new Vector2f(0,0);
		if (tanOut == null)
			tanOut = new Vector2f(0,0);
		this.x = x;
		this.y = y;
	}
	public void set (double x, double y, Vector2f tanIn, Vector2f tanOut) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = tanOut;
	}
	public void set (double x, double y, Vector2f tanIn) {
		this.x = x;
		this.y = y;
		this.tanIn = tanIn;
		this.tanOut = new Vector2f (tanIn.x, tanIn.y);
	}
	public void set (double x, double y, float tix, float tiy) {
		this.x = x;
		this.y = y;
		this.tanIn = new Vector2f (tix, tiy);
		this.tanOut = new Vector2f (tix, tiy);
	}
	public void setWidth (double width) {
		this.width = width;
	}
	public void clearWidth () {
		this.width = Double.NaN;
	}
	/**
	 * Builds a new point from the same fields; the tangent vectors are shared, not duplicated, so
	 * Spline assigns a new tanIn on the result rather than editing it.
	 */
	SplinePoint copy () {
		return new SplinePoint (x, y, tanIn, tanOut, width);
	}
}
