// Stand-in for the AdColony SDK (not the real SDK): a played video gives its reward.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Name is fixed; real rewards name the zone's currency.
        AdColony.reward(new AdColonyV4VCReward(shown(), "credits"));
    }
}
