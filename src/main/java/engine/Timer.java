/*
 * Accumulates elapsed time from tick deltas, ignores ticks while paused, and lets setTime reset or
 * overwrite the total.
 */
package engine;

public class Timer {
    double time;
    boolean is_paused;

    public Timer() {
        time = 0;
        is_paused = false;
    }

    public void pause() { is_paused = true; }
    public void resume() { is_paused = false; }
    public void tick(double delta) { if(!is_paused) { time += delta; } }
    public double getTime() { return time; }
    public void setTime(double d) { time = d; }
}
