/*
 * Grows a sprite at a fixed point by 0.1 scale on each update, whatever deltaTime is. It turns
 * inactive once the scale passes lifetime, so lifetime is a scale limit reached after about twenty
 * updates, not a number of seconds.
 */
package effects;

import engine.Sprite;
import engine.Timer;

public class DecrementEffect implements Effect{
    private Timer scaleTimer;
    private Sprite decrementSprite;
    private Boolean isActive = true;
    private final double lifetime = 2.0;
    private double scale = 0.0;

    public DecrementEffect(double x, double y) {
        scaleTimer = new Timer();
        decrementSprite = new Sprite("Media/powerups/LaserElectricity.png");
        decrementSprite.setPos(x, y);
    }

    public void update(double deltaTime) {
        scaleTimer.tick(deltaTime);
        scale += .1;
        decrementSprite.setScale(scale, scale);
        if(scale > lifetime) {
            isActive = false;
        }
    }

    public void draw(){
        decrementSprite.draw();
    }

    public Boolean isActive() {
        return isActive;
    }

}
