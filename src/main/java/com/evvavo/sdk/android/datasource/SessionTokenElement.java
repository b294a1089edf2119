/*
 * Holds a session token with an absolute expiry time, computed once at construction from a TTL in
 * minutes, and reports whether that time has passed.
 */
package com.evvavo.sdk.android.datasource;

public class SessionTokenElement {

    private String sessionToken;
    private long sessionValidTill;

    public SessionTokenElement(String sessionToken, long sessionTTLinMinutes) {
        this.sessionToken = sessionToken;
        // Minutes become milliseconds added to the current clock, e.g. a TTL of 30 gives now +
        // 1,800,000 ms.
        this.sessionValidTill = System.currentTimeMillis() + sessionTTLinMinutes * 1000 * 60;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Valid only while strictly before the expiry instant, so a TTL of 0 or less is already
     * invalid.
     */
    public boolean isValidByTtl() {
        return sessionValidTill - System.currentTimeMillis() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionTokenElement that = (SessionTokenElement) o;

        // Equality includes the expiry instant, so the same token created at different
        // milliseconds is not equal.
        if (sessionValidTill != that.sessionValidTill) return false;
        if (!sessionToken.equals(that.sessionToken)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = sessionToken.hashCode();
        result = 31 * result + (int) (sessionValidTill ^ (sessionValidTill >>> 32));
        return result;
    }
}
