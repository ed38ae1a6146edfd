package date;

/**
 * The date slot of the view registry; the launcher calls update() when the day changes.
 */
public interface DateWidget {

    // reads the current weekday, day, month and year
    void update();
}
