/*
 * Shows a 3, 2, 1, go countdown in the screen centre, choosing the image from a timer supplied by
 * the caller. Update does nothing, so the timer only advances if its owner ticks it.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;
import engine.Timer;

public class CountDownScene implements Scene {
    Director dir;
    Timer countDownTimer;
    Sprite one;
    Sprite two;
    Sprite three;
    Sprite go;

    public CountDownScene(Director director,Timer timer){
        dir = director;
        countDownTimer = timer;

        one = new Sprite("Media/count down/1.png");
        two = new Sprite("Media/count down/2.png");
        three = new Sprite("Media/count down/3.png");
        go = new Sprite("Media/count down/omg_run.png");

        one.setPos(director.screen_width / 2 , director.screen_height / 2);
        two.setPos(director.screen_width / 2 , director.screen_height / 2);
        three.setPos(director.screen_width / 2, director.screen_height / 2);
        go.setPos(director.screen_width / 2, director.screen_height / 2);
    }


    @Override
    public void Initialize(Director director) {
        dir = director;

    }

    @Override
    public void Update(double time_delta) {


    }

    @Override
    public void Draw() {
        // The checks run from the largest threshold down: nothing shows up to 1 second, then 3, 2
        // and 1 each show for a second, and go shows after 4 seconds.
        if (countDownTimer.getTime() > 4){
            go.draw();
        }else if (countDownTimer.getTime() > 3){
            this.one.draw();
        }else if (countDownTimer.getTime() > 2){
            this.two.draw();
        }else if (countDownTimer.getTime() > 1){
            this.three.draw();
        }

    }

    @Override
    public void End() {

    }
}
