package status;

/**
 * The status slot of the view registry; the launcher calls update() every few seconds.
 */
public interface StatusWidget {

    // reads the current battery state
    void update();
}
