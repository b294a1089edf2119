/*
 * Keeps one session token per banner id, together with its lifetime in minutes, and hands a token
 * back only while that lifetime lasts. The map is synchronized, so single gets and puts from
 * different threads do not corrupt it.
 */
package com.evvavo.sdk.android.datasource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The last session token of each banner id; DataStorage reads and writes it from worker threads.
 */
public class SessionDataStorage {
    /**
     * Each get and put is atomic on its own, but a get followed by a put is not, so two threads
     * can both see null and both store a token; the later put wins.
     */
    private final Map<String, SessionTokenElement> tokens =
            Collections.synchronizedMap(new HashMap<String, SessionTokenElement>());

    /**
     * The stored token while its TTL lasts, else null.
     */
    public String getSessionToken(String bannerId) {
        SessionTokenElement element = tokens.get(bannerId);
        // An expired entry is not removed; it stays in the map and reads as null until
        // setSessionToken replaces it.
        return element != null && element.isValidByTtl() ? element.getSessionToken() : null;
    }

    public void setSessionToken(String bannerId, String sessionToken, int sessionTTLinMinutes) {
        // A new SessionTokenElement replaces any earlier one for the same id, dropping the old
        // token and its TTL.
        tokens.put(bannerId, new SessionTokenElement(sessionToken, sessionTTLinMinutes));
    }
}
