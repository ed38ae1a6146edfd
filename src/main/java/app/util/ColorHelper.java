package app.util;

/**
 * Geometry helper of the clock face.
 */
public final class ColorHelper {

    // y of the point at the given angle (radians) and distance from the centre y
    public static double pointY(double angle, double radius, double centerY) {
        return centerY + radius * Math.cos(angle);
    }
}
