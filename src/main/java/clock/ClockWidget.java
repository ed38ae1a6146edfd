package clock;

/**
 * The clock slot of the view registry; the launcher's ticker calls update() each minute.
 */
public interface ClockWidget {

    // recomputes what the clock shows from the current time
    void update();
}
