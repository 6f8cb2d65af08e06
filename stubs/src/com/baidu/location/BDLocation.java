// Stand-in for the Baidu location SDK class BDLocation (not served by any registry): only the
// members this app calls. A fix is built from System properties, not from a device:
// storeapp.location.lat, storeapp.location.lng (defaults 39.915, 116.404) and
// storeapp.location.radius (accuracy in metres, default 30).
package com.baidu.location;

public class BDLocation {

    static final double DEFAULT_LATITUDE = 39.915;
    static final double DEFAULT_LONGITUDE = 116.404;
    static final float DEFAULT_RADIUS = 30f;

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    /** A fix at the position the System properties name (or the defaults). */
    static BDLocation fromSettings() {
        return new BDLocation(
                doubleProperty("storeapp.location.lat", DEFAULT_LATITUDE),
                doubleProperty("storeapp.location.lng", DEFAULT_LONGITUDE),
                (float) doubleProperty("storeapp.location.radius", DEFAULT_RADIUS));
    }

    private static double doubleProperty(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
