/*
 * Builds a ribbon mesh from a list of control points: consecutive points are joined by cubic
 * Bezier segments, each sampled subdivision times, and each sample is pushed out both ways along
 * the curve normal by its width to give two vertices. calculateSpline must run after the points or
 * settings change; it fills the vertex, texture-coordinate and centerline arrays that Draw hands
 * to OpenGL as a triangle strip and that createBodies turns into circle sensors. Points without
 * tangents get tangents derived from their neighbours. A looped spline adds a closing segment from
 * the last point back to the first.
 */
package engine;

import engine.utility.Point;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.util.Color;
import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Spline {
	/**
	 * Shared by reference: setControlPointsList and addControlPointReference store the caller's
	 * list and points, so outside edits show up at the next calculateSpline.
	 */
	private List<SplinePoint> controlPointsList = new ArrayList <SplinePoint> ();
	/**
	 * Vertex count of the strip, two per sample; set by calculateSplineInternal.
	 */
	private int numPoints;
	/**
	 * Three floats per vertex (x, y, z), in pairs: the +normal side then the -normal side of each
	 * sample. Null until calculateSpline has run, which makes Draw do nothing.
	 */
	private float[] vertexArray;
	/**
	 * Two floats per vertex; u is 1 on the +normal side and 0 on the other, v grows along the
	 * curve.
	 */
	private float[] texcoordArray;
	/**
	 * Three floats per sample: centre x, centre y and the half-width used there.
	 */
	private float[] centerlineArray;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texcoordBuffer;
	/**
	 * Samples per segment between two control points.
	 */
	private int subdivision;
	/**
	 * Half of the ribbon width, used as the offset from the centre line wherever a point's width
	 * is NaN.
	 */
	private float radius;
	private int physStep;

	private Color color = new Color(255, 255, 255, 255);
	private Texture texture;
	private float textureScale;

	private Body body;
	private boolean isLoop;

	/**
	 * Defaults: 10 samples per segment, width 64, a sensor on every second sample, a closed loop
	 * and no texture.
	 */
	public Spline() {
		subdivision = 10;
		physStep = 2;
		radius = 32;
		textureScale = 1.0f;
		vertexArray = null;
		texcoordArray = null;
		centerlineArray = null;
		texture = null;
		isLoop = true;
	}

	/**
	 * A point given only a position has null tangents, so calculateSpline derives them from its
	 * neighbours. Each overload returns the new point's index.
	 */
	public int addControlPoint (double x, double y) {
		controlPointsList.add(new SplinePoint(x, y));
		return controlPointsList.size () - 1;
	}
	public int addControlPoint (double x, double y, Vector2f tanIn, Vector2f tanOut) {
		controlPointsList.add(new SplinePoint(x, y, tanIn, tanOut));
		return controlPointsList.size () - 1;
	}
	public int addControlPoint (double x, double y, Vector2f tanIn) {
		controlPointsList.add(new SplinePoint(x, y, tanIn));
		return controlPointsList.size () - 1;
	}
	public int addControlPoint (double x, double y, float tix, float tiy) {
		controlPointsList.add(new SplinePoint(x, y, tix, tiy));
		return controlPointsList.size () - 1;
	}	
	public void removeControlPoint (int index) {
		controlPointsList.remove(index);
	}
	public void clearControlPoints () { 
		controlPointsList.clear ();
	}
	/**
	 * SplinePoint.set(x, y) turns null tangents into zero vectors, so after this call the point
	 * gets no derived tangents and its Bezier handles sit on the point itself.
	 */
	public void changeControlPoint (int index, double x, double y) {
		controlPointsList.get(index).set(x, y);
	}
	public void changeControlPoint (int index, double x, double y, Vector2f tanIn, Vector2f tanOut) {
		controlPointsList.get(index).set(x, y, tanIn, tanOut);
	}
	public void changeControlPoint (int index, double x, double y, Vector2f tanIn) {
		controlPointsList.get(index).set(x, y, tanIn);
	}
	public void changeControlPoint (int index, double x, double y, float tix, float tiy) {
		controlPointsList.get(index).set(x, y, tix, tiy);
	}
	public void setControlPointWidth (int index, double width) {
		controlPointsList.get(index).setWidth(width);
	}
	public void clearControlPointWidth (int index) {
		controlPointsList.get(index).clearWidth();
	}
	public SplinePoint getControlPoint (int index) {
		return controlPointsList.get(index);
	}
	public void addControlPointReference (SplinePoint p) {
		controlPointsList.add(p);
	}
	public void setControlPointsList (ArrayList <SplinePoint> list) {
		controlPointsList = list;
	}

	/**
	 * Loads a PNG and clamps u, which runs across the ribbon from 0 to 1, so the edges do not
	 * wrap. On an IOException a message is printed and the previous texture, possibly null, stays
	 * in use.
	 */
	public void setTexture (String texturepath) {
		try {
			texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(texturepath));
			texture.bind();
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
		} catch (IOException e) {
			System.out.println("Could not load road texture: " + texturepath);
		}
	}
	public void setColor (Color col) {
		color.setColor (col);
	}
	public void setColor (int r, int g, int b, int a) {
		color.set (r, g, b, a);
	}
	public void setSubdivision (int subdiv) {
		subdivision = subdiv;
	}
	public int getSubdivision () {
		return subdivision;
	}
	public void setPhysStep (int step) {
		physStep = step;
	}
	public int getPhysStep () {
		return physStep;
	}
	public void setLooped (boolean isLooped) {
		isLoop = isLooped;
	}
	public boolean getLooped () {
		return isLoop;
	}
	public void setWidth (float width) {
		// Stored as the half-width, so setWidth(64) gives radius 32.
		radius = width / 2;
	}
	public float getWidth () {
		return radius * 2;
	}
	public void setTextureScale (float scale) {
		textureScale = scale;
	}
	public float getTextureScale () {
		return textureScale;
	}
	/**
	 * Draws the buffers from the last calculateSpline as one triangle strip; each pair of vertices
	 * with the next pair forms a quad along the curve, tinted by color.
	 */
	public void Draw() {
		if (vertexArray == null)
			return;

		if (texture != null) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			texture.bind ();
		}
		GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);

		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		if (texture != null)  
			GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		// Three floats per vertex with stride 0, matching the packed x, y, z layout.
		GL11.glVertexPointer (3, 0, vertexBuffer);
		if (texture != null) 
			GL11.glTexCoordPointer(2, 0, texcoordBuffer);

		GL11.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, numPoints); 
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		if (texture != null) 
			GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
	}

	public void calculateSpline () {
		calculateSplineInternal(false);
	}
	public void calculateSpline (boolean arcparam) {
		calculateSplineInternal(arcparam);
	}
	private void calculateSplineInternal (boolean arcparam) {
		// One entry per control point: null if the point has both tangents, otherwise a point
		// whose tanOut holds the derived tangent.
		List<SplinePoint> missingTangents = generateMissingTangents ();

		// n points give n - 1 segments of subdivision samples plus one end sample, two vertices
		// each; a loop adds the closing segment. Example: 4 points and subdivision 10 give 31
		// samples and 62 vertices open, 41 samples and 82 vertices looped.
		numPoints = ((controlPointsList.size() - 1) * subdivision + 1) * 2;
		if (isLoop)
			numPoints += subdivision * 2;
		// z climbs from 1.0 in steps of 98 divided by the sample count, so each sample has its own
		// depth and stays below 99.
		double zpos = 1.0;
		double zposinc = 98.0 / (numPoints / 2);

		vertexArray = new float[numPoints * 3];
		texcoordArray = new float[numPoints * 2];
		centerlineArray = new float[numPoints / 2 * 3];

		// v coordinate, advanced by textureScale / subdivision per sample so one segment spans
		// textureScale of the texture.
		float xpos = 0;

		//Do the math for all vertecies
		Point p = new Point(0, 0);
		Point n = new Point(0, 0);
		Point n1 = new Point(0, 0);
		Point n2 = new Point(0, 0);
		// An open spline stops at the last point, since it starts no segment; a loop uses it for
		// the segment back to point 0.
		for (int i = 0; i < controlPointsList.size (); i++) {
			if (isLoop == false && controlPointsList.size () - 1 == i)
				break;
			SplinePoint startPoint = controlPointsList.get(i);
			int nextPointIndex = i != controlPointsList.size () - 1 ? i + 1 : 0;
			SplinePoint endPoint = controlPointsList.get(nextPointIndex);

			// Bezier handles: startCtrl = start + tanOut and endCtrl = end - tanIn. A derived
			// tangent sits in tanOut of the missingTangents entry and serves for both handles.
			Point startCtrl, endCtrl;
			if (missingTangents.get(i) == null)
				startCtrl = new Point(startPoint.x + startPoint.tanOut.x, startPoint.y + startPoint.tanOut.y);
			else
				startCtrl = new Point(startPoint.x + missingTangents.get(i).tanOut.x, startPoint.y + missingTangents.get(i).tanOut.y);
			if (missingTangents.get(nextPointIndex) == null) 
				endCtrl = new Point(endPoint.x - endPoint.tanIn.x, endPoint.y - endPoint.tanIn.y);
			else
				endCtrl = new Point(endPoint.x - missingTangents.get(nextPointIndex).tanOut.x, endPoint.y - missingTangents.get(nextPointIndex).tanOut.y);

			// t = ii / subdivision runs from 0 up to but not including 1; a segment's end is the t
			// = 0 sample of the next segment or the closing pair written after the loop.
			for (int ii = 0; ii < subdivision; ii++) {
				xpos += textureScale / subdivision;
				p.x = interpolate((double) ii / subdivision, startPoint.x, startCtrl.x, endCtrl.x, endPoint.x);
				p.y = interpolate((double) ii / subdivision, startPoint.y, startCtrl.y, endCtrl.y, endPoint.y);
				n = normal((double) ii / subdivision, startPoint.x, startCtrl.x, endCtrl.x, endPoint.x, 
						startPoint.y, startCtrl.y, endCtrl.y, endPoint.y);

				// A NaN width falls back to radius, and the width is blended linearly between the
				// two points, e.g. 32 and 16 give 24 at t = 0.5.
				float width1 = Double.isNaN(startPoint.width) ? radius : (float) startPoint.width;
				float width2 = Double.isNaN(endPoint.width) ? radius : (float) endPoint.width;
				float curwidth = lerp (width1, width2, (float) ii / subdivision);

				// Sample index is i * subdivision + ii; the centerline takes 3 floats per sample,
				// vertices 6 and texcoords 4.
				centerlineArray[i * subdivision * 3 + ii * 3 + 0] = (float) p.x;
				centerlineArray[i * subdivision * 3 + ii * 3 + 1] = (float) p.y;
				centerlineArray[i * subdivision * 3 + ii * 3 + 2] = curwidth;

				// n is a unit vector, so n1 and n2 lie curwidth either side of the centre.
				n1.set(p.x + n.x * curwidth, p.y + n.y * curwidth);
				n2.set(p.x + -n.x * curwidth, p.y + -n.y * curwidth);

				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 0] = (float) n1.x;
				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 1] = (float) n1.y;
				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 2] = (float) zpos;
				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 3] = (float) n2.x;
				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 4] = (float) n2.y;
				vertexArray[i * subdivision * 2 * 3 + ii * 2 * 3 + 5] = (float) zpos;

				texcoordArray[i * subdivision * 2 * 2 + 4 * ii + 0] = 1.0f;
				texcoordArray[i * subdivision * 2 * 2 + 4 * ii + 1] = xpos;
				texcoordArray[i * subdivision * 2 * 2 + 4 * ii + 2] = 0.0f;
				texcoordArray[i * subdivision * 2 * 2 + 4 * ii + 3] = xpos;
				zpos += zposinc;
			}
		}
		// The closing pair sits one more step along v.
		xpos += textureScale / subdivision;
		texcoordArray[texcoordArray.length - 4] = 1.0f; texcoordArray[texcoordArray.length - 3] = xpos;
		texcoordArray[texcoordArray.length - 2] = 0.0f; texcoordArray[texcoordArray.length - 1] = xpos;

		//Set the last two vertices: repeat the first two for a loop, otherwise end the strip at the last control point
		if (isLoop) {
			// A loop closes by repeating the first pair, z included, and the first centerline sample.
			System.arraycopy(centerlineArray, 0, centerlineArray, centerlineArray.length - 3, 3);
			vertexArray[vertexArray.length - 6] = vertexArray[0]; vertexArray[vertexArray.length - 5] = vertexArray[1]; vertexArray[vertexArray.length - 4] = vertexArray[2];
			vertexArray[vertexArray.length - 3] = vertexArray[3]; vertexArray[vertexArray.length - 2] = vertexArray[4]; vertexArray[vertexArray.length - 1] = vertexArray[5];
		} else {
			Vector2f ln = new Vector2f(0, 0);
			Point ln1 = new Point(0, 0);
			Point ln2 = new Point(0, 0);
			// Copied so that replacing tanIn below leaves the stored control point unchanged.
			SplinePoint lp = controlPointsList.get(controlPointsList.size () - 1).copy();

			if (lp.tanIn == null) {
				// On an open spline the derived end tangent is the zero vector, which the check
				// below replaces.
				lp.tanIn = missingTangents.get(missingTangents.size () - 1).tanIn;
			}

			// Same rotation as normal(), so the end pair keeps the strip's side order. A zero end
			// tangent has no direction, so the step from the last sample to the end is used.
			if (lp.tanIn.x == 0 && lp.tanIn.y == 0)
				lp.tanIn = new Vector2f((float) (lp.x - p.x), (float) (lp.y - p.y));
			ln.set(lp.tanIn.y, -lp.tanIn.x);
			ln.normalise(ln);
			float curwidth = Double.isNaN(lp.width) ? radius : (float) lp.width;
			ln1.set(lp.x + ln.x * curwidth, lp.y + ln.y * curwidth);
			ln2.set(lp.x + -ln.x * curwidth, lp.y + -ln.y * curwidth);

			vertexArray[vertexArray.length - 6] = (float) ln1.x; vertexArray[vertexArray.length - 5] = (float) ln1.y; vertexArray[vertexArray.length - 4] = (float) zpos;
			vertexArray[vertexArray.length - 3] = (float) ln2.x; vertexArray[vertexArray.length - 2] = (float) ln2.y; vertexArray[vertexArray.length - 1] = (float) zpos;
			centerlineArray[centerlineArray.length - 3] = (float) lp.x; centerlineArray[centerlineArray.length - 2] = (float) lp.y; centerlineArray[centerlineArray.length - 1] = curwidth;
		}

		//Create OpenGL buffers
		vertexBuffer = BufferUtils.createFloatBuffer(numPoints * 3);
		vertexBuffer.put(vertexArray);
		// flip sets the limit to the written length and the position to 0, so the GL pointer calls
		// read from the start.
		vertexBuffer.flip();
		texcoordBuffer = BufferUtils.createFloatBuffer(numPoints * 2);
		texcoordBuffer.put(texcoordArray);
		texcoordBuffer.flip();
	}
	/**
	 * For each point missing a tangent, the derived tangent is 0.45 times the vector from the
	 * previous to the next point, wrapping at the ends; e.g. neighbours (0, 0) and (10, 20) give
	 * (4.5, 9). On an open spline the first and last points get the zero vector instead. A point
	 * missing just one tangent has both replaced, since the SplinePoint built here copies tanIn
	 * into tanOut.
	 */
	private List<SplinePoint> generateMissingTangents () {
		List<SplinePoint> missingTangents = new ArrayList <SplinePoint>();
		for (int i = 0; i < controlPointsList.size (); i++) {
			SplinePoint curSP = controlPointsList.get(i);
			if (curSP.tanIn == null || curSP.tanOut == null) {
				Vector2f tanIn;
				if (isLoop == false && (i == controlPointsList.size () - 1 || i == 0)) {
					tanIn = new Vector2f (0, 0);
				} else {
					SplinePoint prevSP = controlPointsList.get(i != 0 ? i - 1 : controlPointsList.size () - 1);
					SplinePoint nextSP = controlPointsList.get(i != controlPointsList.size () - 1 ? i + 1 : 0);
					tanIn = new Vector2f((float) (nextSP.x - prevSP.x), (float)(nextSP.y - prevSP.y));
					tanIn.scale(0.45f);
				}
				missingTangents.add(new SplinePoint (0, 0, tanIn));
			} else {
				missingTangents.add(null);
			}
		}
		return missingTangents;
	}
	/**
	 * Cubic Bezier in power form: expands (1-t)^3 start + 3(1-t)^2 t ctrl1 + 3(1-t) t^2 ctrl2 +
	 * t^3 end, giving start at t = 0 and end at t = 1.
	 */
	private double interpolate (double t, double start, double ctrl1, double ctrl2, double end) {
		return (end - start + 3 * ctrl1 - 3 * ctrl2) * t * t * t + (3 * start - 6 * ctrl1 + 3 * ctrl2) * t * t + (3 * ctrl1 - 3 * start) * t + start;
	}
	/**
	 * Derivative of interpolate with respect to t, giving the curve's direction at t.
	 */
	private double interpolateDeriv (double t, double start, double ctrl1, double ctrl2, double end) {
		return 3 * (end - start + 3 * ctrl1 - 3 * ctrl2) * t * t + 2 * (3 * start - 6 * ctrl1 + 3 * ctrl2) * t + (3 * ctrl1 - 3 * start);
	}
	/**
	 * Unit vector perpendicular to the curve direction, (dy, -dx) normalised. Where the start
	 * control lies on the start point the derivative at t = 0 is zero, and the curve leaves towards
	 * the second control instead.
	 */
	private Point normal (double t, double startX, double ctrl1X, double ctrl2X, double endX, 
			double startY, double ctrl1Y, double ctrl2Y, double endY) {
		double dx = interpolateDeriv (t, startX, ctrl1X, ctrl2X, endX);
		double dy = interpolateDeriv (t, startY, ctrl1Y, ctrl2Y, endY);
		if (dx == 0 && dy == 0) {
			dx = ctrl2X - startX;
			dy = ctrl2Y - startY;
		}
		Vector2f v = new Vector2f ((float) dy, -(float) dx);
		v.normalise(v);
		return new Point (v.x, v.y);
	}
	private float lerp (float from, float to, float fraction) {
		return from + (to - from) * fraction;
	}
	public List<SplinePoint> getControlPointsList () {
		return controlPointsList;
	}
	/**
	 * Returns the internal array itself, null before the first calculateSpline; each sample is x,
	 * y and half-width.
	 */
	public float[] getCenterlineList () {
		return centerlineArray;
	}
	/**
	 * Needs calculateSpline to have run first, since it reads centerlineArray. Adds one circle
	 * sensor every physStep samples; Stage.scale_factor maps 20 drawing units to one physics
	 * unit. Sensors report overlaps without pushing bodies apart.
	 */
	public void createBodies (Stage stage) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.STATIC;
		// Each call creates a new static body, and the body field then refers to the newest one.
		body = stage.getWorld().createBody(bodyDef);
		// Steps 3 * physStep floats, one sensor every physStep samples: with 31 samples and
		// physStep 2 that is samples 0, 2, ..., 30, so 16 circles.
		for (int i = 0; i < centerlineArray.length; i += 3 * physStep) {
			CircleShape shape = new CircleShape();
			shape.m_p.set (centerlineArray [i + 0] * Stage.scale_factor, centerlineArray [i + 1] * Stage.scale_factor);
			// The half-width becomes the radius, so each circle spans the ribbon's width at that
			// sample.
			shape.m_radius = centerlineArray[i + 2] * Stage.scale_factor;
			
			FixtureDef fixDef = new FixtureDef();
			fixDef.shape = shape;
			fixDef.isSensor = true;
			body.createFixture(fixDef);
		}
	}
	public Body getBody () {
		return body;
	}
}
