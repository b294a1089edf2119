/*
 * Mutable latitude/longitude pair using boxed Double so either may be absent; the copy constructor
 * copies both.
 */
package com.evvavo.sdk.android.utils;

/**
 * Both coordinates stay null while no fix is known.
 */
public class VisitorDetectedLocation {
    public Double lat;
    public Double lon;

    public VisitorDetectedLocation() {
    }

    public VisitorDetectedLocation(VisitorDetectedLocation other) {
        this.lat = other.lat;
        this.lon = other.lon;
    }
}
