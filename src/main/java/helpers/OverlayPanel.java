package helpers;

// A panel shown over the launcher that gets Back and Home first
public interface OverlayPanel
{
    /**
     * True when the key was consumed; false lets the launcher carry on with it.
     */
    boolean handleBack();

    boolean handleHome();
}
