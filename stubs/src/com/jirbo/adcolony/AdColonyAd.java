// Stand-in for the AdColony SDK (not the real SDK). Showing a ready ad starts it, plays it to the
// end and then the viewer closes it: an ad that played reports shown() and canceled().
package com.jirbo.adcolony;

public class AdColonyAd {
    private final String zoneId;
    AdColonyAdListener listener;
    private boolean shown;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isReady() {
        return "active".equals(AdColony.statusForZone(zoneId));
    }

    public void show() {
        if (isReady()) {
            if (listener != null)
                listener.onAdColonyAdStarted(this);
            shown = true;
        }
        if (listener != null)
            listener.onAdColonyAdAttemptFinished(this);
    }

    public boolean shown() {
        return shown;
    }

    public boolean noFill() {
        return !shown;
    }

    public boolean notShown() {
        return !shown;
    }

    public boolean canceled() {
        return shown;
    }

    /**
     * Never true here, though the real SDK reports true when the viewer skips the video.
     */
    public boolean skipped() {
        return false;
    }
}
