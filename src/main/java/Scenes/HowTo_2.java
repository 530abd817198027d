/*
 * Shows the second how-to-play page and, while Update polls the left mouse button, moves forward
 * to HowTo_3 or back to HowTo_1. The arrows and the page image are built once in the constructor,
 * and the mouse point is updated in place each frame rather than reallocated.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;
import engine.utility.Point;

import org.lwjgl.input.Mouse;

public class HowTo_2 implements Scene {

    private Sprite directions;
    private Sprite next;
    private Sprite previous;
    private Director dir;
    private Point mouse_point;
    private final int spacingY = 550;

    /**
     * Guards against a held button: the arrows respond only after some frame has seen button 0 up
     * in this scene.
     */
    private boolean was_mouse_up = false;

    public HowTo_2(Director dir){

        this.dir = dir;

        directions = new Sprite("Media/how-to-play menus/2.png");
        directions.setScale(1.0, 1.0);
        directions.setPos(dir.canvas_width/2, dir.canvas_height/2);

        next = new Sprite("Media/how-to-play menus/next_arrow.png");
        next.setScale(1.0, 1.0);
        next.setPos(750,spacingY);

        previous = new Sprite("Media/how-to-play menus/prev_arrow.png");
        previous.setScale(1.0,1.0);
        previous.setPos(50,spacingY);

        mouse_point = new Point(Mouse.getX(), dir.canvas_height - Mouse.getY());

    }

    @Override
    public void Initialize(Director director) {

    }

    @Override
    public void Update(double time_delta) {

        mouse_point.set(Mouse.getX(), dir.canvas_height - Mouse.getY());

        // The press branches are only reached with the flag already true, so the last branch
        // re-arms the flag only when the cursor is off both arrows or the flag is still false.
        if(was_mouse_up == true && next.isPointInRect(mouse_point))
        {
            if(Mouse.isButtonDown(0))
            {
                was_mouse_up = false;
                dir.changeScene(new HowTo_3(dir));
            }
        }
        else if(was_mouse_up == true && previous.isPointInRect(mouse_point))
        {
            if(Mouse.isButtonDown(0))
            {
                was_mouse_up = false;
                dir.changeScene(new HowTo_1(dir));
            }
        }
        else if(Mouse.isButtonDown(0) == false)
        {
            was_mouse_up = true;
        }

    }

    @Override
    public void Draw() {

        directions.draw();
        next.draw();
        previous.draw();

    }

    @Override
    public void End() {

    }
}
