/*
 * A mutable 2D point with in-place move and rotate-about-a-center, plus static helpers for
 * distance and squared distance.
 */
package engine.utility;

public class Point {
    public double x;
    public double y;

    public Point() {
        x = 0;
        y = 0;
    }

    public Point(double x,double y) {
        this.x = x;
        this.y = y;
    }

    public Point copy() {
        return new Point(this.x,this.y);
    }

    public void set(double x,double y) {
        this.x = x;
        this.y = y;
    }

    public void move(double dx,double dy) {
        x += dx;
        y += dy;
    }

    // rotates the point around the center by degrees 
    public void rotate(Point center,double degrees) {
        // A zero angle returns early, so the point is left exactly unchanged with no
        // floating-point drift.
        if(degrees == 0.0) return;
        // Shifts the point so the center is at the origin, applies the standard rotation matrix,
        // then shifts back. For example, (1,0) rotated 90 degrees about (0,0) gives about (0,1).
        move(-center.x,-center.y);
        double radians = Math.toRadians(degrees);
        double sin_theta = Math.sin(radians); 
        double cos_theta = Math.cos(radians);
        double rotated_x = (x * cos_theta) - (y * sin_theta);
        double rotated_y = (x * sin_theta) + (y * cos_theta);
        x = rotated_x;
        y = rotated_y;
        move(center.x,center.y);
    }

    /**
     * Omits the square root, which is enough when only comparing distances. For (0,0) and (3,4)
     * this returns 25, where getDistance returns 5.
     */
    public static double getDistanceSquared(double x1,double y1,double x2,double y2) {
        double xd = x2 - x1;
        double yd = y2 - y1;
        double distance = xd*xd + yd*yd;
        return distance;
    }

    public static double getDistance(double x1,double y1,double x2,double y2) {
        double xd = x2 - x1;
        double yd = y2 - y1;
        double distance = xd*xd + yd*yd;
        return Math.sqrt(distance);
    }

    public static double getPointDistanceSquared(Point point1,Point point2) {
        return getDistanceSquared(point1.x,point1.y,point2.x,point2.y);
    }
}
