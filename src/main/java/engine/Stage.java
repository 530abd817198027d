/*
 * Wraps a zero-gravity JBox2D world, advancing it by a fixed time step on each update, and builds
 * rectangle and circle bodies whose sizes are given in pixels. Pixel values are multiplied by
 * scale_factor to get world units, and world values are divided by it to get pixels back. New
 * bodies always start at the origin with angle zero, so a caller places them with
 * setBodyToSpritePosition or setBodyToPixelPosition. After update, setSpriteToBodyPosition copies
 * the simulated pose back to a sprite.
 */
package engine;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.ContactEdge;

public class Stage {
    private World world;
    private final float time_step;
    /**
     * Multiplying pixels by this gives world units, so 100 pixels become 5 world units, and
     * dividing world units by it reverses the conversion.
     */
    public static final float scale_factor = 0.05f;

    public Stage(float time_step) {
        world = new World(new Vec2(0.0f, 0f), false);
        this.time_step = time_step;
    }

    public World getWorld() { return world; }

    public void update() {
        // Uses 6 velocity iterations and 2 position iterations for each step of time_step seconds.
        world.step(time_step, 6, 2);
        // Forces applied before a step therefore act on that step only and do not carry over.
        world.clearForces();
    }

    public Body createRectangleBody(double pixel_width, double pixel_height, 
                                    boolean isDynamic,boolean isSensor) {
        BodyDef bdef = new BodyDef();
        FixtureDef fdef = new FixtureDef();
        PolygonShape ps = new PolygonShape();
        // A sensor fixture reports overlaps but produces no collision response.
        fdef.isSensor = isSensor;
        fdef.density = 1.0f;
        fdef.friction = 0.1f;

        if(isDynamic)
            bdef.type = BodyType.DYNAMIC;
        else
            bdef.type = BodyType.STATIC;

        // Bodies are created at the origin and must be moved by the caller afterwards.
        bdef.position = new Vec2(0.0f, 0.0f);
        bdef.angle = 0.0f;

        Body body = world.createBody(bdef);
        // setAsBox takes half-extents, so a 40 by 20 pixel box becomes 2 by 1 world units with
        // half-extents 1 and 0.5.
        ps.setAsBox((float)pixel_width * scale_factor / 2, 
                    (float)pixel_height*scale_factor / 2);
        fdef.shape = ps;
        body.createFixture(fdef);
        body.setUserData(null);
        return body;
    }

    public Body createCircleBody(double pixel_radius, boolean isDynamic,boolean isSensor) {
        BodyDef bdef = new BodyDef();
        FixtureDef fdef = new FixtureDef();
        CircleShape cs = new CircleShape();
        fdef.isSensor = isSensor;
        fdef.density = 1.0f;
        fdef.friction = 0.1f;

        if(isDynamic)
            bdef.type = BodyType.DYNAMIC;
        else
            bdef.type = BodyType.STATIC;

        bdef.position = new Vec2(0.0f, 0.0f);
        bdef.angle = 0.0f;

        Body body = world.createBody(bdef);
        cs.m_p.set(0.0f, 0.0f);
        // A 10 pixel radius becomes 0.5 world units.
        cs.m_radius = (float)pixel_radius * scale_factor;
        fdef.shape = cs;
        body.createFixture(fdef);
        body.setUserData(null);
        return body;
    }

    public void setBodyToSpritePosition(Body body, Sprite sprite) {
        double world_x = sprite.getPos().x * scale_factor;
        double world_y = sprite.getPos().y * scale_factor;

        // The sprite rotation is treated as degrees and converted to radians for the body.
        body.setTransform(new Vec2((float) world_x, (float) world_y), 
            (float) sprite.getRotation() * 3.14f / 180);
    }

    public void setBodyToPixelPosition(Body body, double pixel_x, double pixel_y) {
        pixel_x *= scale_factor;
        pixel_y *= scale_factor;
        // Only the position changes, and the body's current angle is kept.
        body.setTransform(new Vec2((float)pixel_x, (float)pixel_y), body.getTransform().getAngle());
    }

    public void setSpriteToBodyPosition(Sprite sprite, Body body) {
        double body_x = body.getPosition().x;
        double body_y = body.getPosition().y;
        body_x /= scale_factor;
        body_y /= scale_factor;

        sprite.setPos(body_x, body_y);
        // The body's angle in radians is converted back to degrees for the sprite.
        sprite.setRotation(body.getAngle() * 180 / 3.14);
    }
    
    public boolean areBodiesColliding(Body b1,Body b2) {
        // Walks b1's contact edges and returns true at the first one whose other body is b2, or
        // false if the list ends first.
        for(ContactEdge e = b1.getContactList();e != null;e = e.next ) {
            if(e.other == b2)
                return true;
        }
        return false;
    }
}
