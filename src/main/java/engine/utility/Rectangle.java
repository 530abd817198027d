/*
 * A rectangle stored as a center, a size, and an angle in degrees. Each corner is found by
 * offsetting a copy of the center by half the width and height and then rotating it about the
 * center. Containment rotates the test point back by the angle and compares it with the unrotated
 * corners. "Upper" corners use the smaller y, matching screen coordinates.
 */
package engine.utility;

public class Rectangle {
    public Point center;
    public double width;
    public double height;
    public double angle; // in degrees

    public Rectangle(double center_x,double center_y,double width,double height) {
        center = new Point(center_x,center_y);
        this.width = width;
        this.height = height;
        angle = 0;
    }

    /**
     * Adds to the angle without wrapping it into a 0 to 360 range.
     */
    public void rotate(double d_angle) {
        angle += d_angle;    
    }

    public void move(double dx,double dy) {
        center.x += dx;
        center.y += dy;
    }
   
    public Point get_upper_left_point() {
        Point rotated_point = center.copy();
        // With center (10,10), width 4, height 2 and angle 0, this gives (8,9).
        rotated_point.move(-width / 2.0,-height/ 2.0); 
        rotated_point.rotate(center,angle);
        return rotated_point;
    }

    public Point get_upper_right_point() {
        Point rotated_point = center.copy();
        rotated_point.move(width / 2.0,-height/ 2.0); 
        rotated_point.rotate(center,angle);
        return rotated_point;
    }

    public Point get_lower_right_point() {
        Point rotated_point = center.copy();
        rotated_point.move(width / 2.0,height / 2.0); 
        rotated_point.rotate(center,angle);
        return rotated_point;
    }

    public Point get_lower_left_point() {
        Point rotated_point = center.copy();
        rotated_point.move(-width / 2.0,height/ 2.0); 
        rotated_point.rotate(center,angle);
        return rotated_point;
    }

    public boolean isPointInRectangle(Point point) {
        // unrotate the point given
        Point unrotated_point = point.copy();
        unrotated_point.rotate(center,-angle);

        // check if the unrotated point is within comparitively unrotated rectangle
        double old_angle = angle;
        // The angle is set to zero for a moment so the two corners come back axis-aligned. It must
        // be restored before returning, because other calls read the angle.
        angle = 0;
        Point upper_left_point = get_upper_left_point();
        Point lower_right_point = get_lower_right_point();
        angle = old_angle;
        // Points lying exactly on an edge count as inside, because both comparisons are inclusive.
        if(unrotated_point.x >= upper_left_point.x && unrotated_point.x <= lower_right_point.x &&
            unrotated_point.y <= lower_right_point.y && unrotated_point.y >= upper_left_point.y) {
            return true;
        }
        return false;
    }
   
}
