/*
 * Supplies one fixed image asset as text. It is a subclass of Resource whose only behaviour is to
 * return the same encoded data on every call to getDataString. Nothing is computed or cached and
 * there is no state, so callers can ask as often as they like and always get an equal string.
 * Turning the text back into an image is left to whoever reads it. This class only carries the
 * payload.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a blue disc marked "Replay", 108 px for the xxhdpi bucket (36 dp).
 */
public class repeat_xxhdpi extends Resource {
    /**
     * Overrides Resource's accessor, so code holding a plain Resource reference receives this
     * asset's data through dynamic dispatch without knowing the concrete class.
     */
    @Override
    public String getDataString() {
        // The data is one long constant expression of string literals joined with +, so the method
        // always returns the same String value. Each literal ends with a line break, which keeps
        // the encoded text in fixed-width lines, and any reader that decodes it must therefore
        // accept embedded newlines. The leading empty literal has no effect on the value. To
        // replace the art, swap the whole run of literals at once, because changing characters
        // inside the encoded text by hand will corrupt it.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAAGwAAABsCAYAAACPZlfNAAAKd0lEQVR4Xu2de2wcRx3H3bSJxD8o\n"
                + "NNlLSR+8X0UIVWp5pUI8AwhERSEq/1Clje+a4Ia0oLagpq1LiQttaUhECX0FkED0KSCQujzqu0vP\n"
                + "dpPYbeLikCaNnQdJSZyc61dyjuMb5jvei2d+u7d3e967nbubr/SR7PvN7M5jd+a3szOzDQ1VpnnL\n"
                + "X7gwEksuthqTTVZjYh2n1Yom4pxdnH7OEQ6zwd/4Dba4CCviJJtwDByLHt9oJop1zY4sa1tkReOr\n"
                + "eYG3cUalyggKHLMN58C5cE6aDCMPvXVZx/mRaHy5feeMuBRwuRnBuZEGpIWmzwha0jtnQWPbVVYs\n"
                + "8SwvsIxLIYZFBmlC2pBGmuy60wXXbbF4obRwBlwKSzeQxhakmeaj5jX/+tRCK5ZcywtgzKVgdGcM\n"
                + "aUceaL5qTrg650eTGyy9mr1SySAvtXnHNbNZkVhiBc9k2iXj1U4aeUMeabarUvOiiSu417XdJaO1\n"
                + "Bc8j8krzXz1qjp/Hm4z7eWYmHZmrXSaRZ+SdFofWelssdQlPfKdLhuqFTpQBLRctxa+wr1u12Vf5\n"
                + "JY2yoOWjlfhD5hqe0KxL4uuVLMqEllP4WvLUuTxhG10SbAC8bFBGtNhC0UU3d7yFJ2iTI5EGFV5G\n"
                + "KCtafhXV3KXxuVY0mXIkzpCHZAplRsuxIhJ3lqmsEkimKn+nTfVZphksFV52Fe3TjIMRAHBEKiHb\n"
                + "dXcmwOCfcrv89kOxec4KjmzZHq4x1BKJJk64nNQwA1CmwQ9jxbpmW/U9NlhuOgOd/GOPutOTGAJE\n"
                + "jPIHofk3xC+36usVSVhMoqxp+ftTM5tVFy8fdYGX9YzeXNuv9Z0HNpQNMd2gFC1Y3h6xzHutMEij\n"
                + "7Gl9FJQ9u4kezFABUPa0PjyFRQJWbUxFq1YyvhZq2JM86UEMlYTXAa0XV9nTp8uxSsTgj9GiJqma\n"
                + "wV2NKDg4vKR3jlUdCxPqhQHPVTNiyY8zkiFExFKnfMJaKBrBEDK8Tmg9CWG1oWVceR3JuK4EFctU\n"
                + "nYENGoC6ofXVwA3P0YAGbXhOra2pF5RhLAA3FMeI8oIzEk1+yiWQQSNQR2crzN4HwxHIoBPx1VKF\n"
                + "iU1LXAIZNKLNri52jmXGDquBUdRVw/nXJS92MdY0VNSuK6irhgXR+BeooRD5dPpMlh0fPs069rzJ\n"
                + "7nrqdXZJ0xZHXB2gonZdQV01iF3RXIxeFKs9b4yxD36/3RE/bKioXVt4XcHhWO8wFIAKvy2IJdgn\n"
                + "79jGXtr7pmJ7vO2wI37YUFG7xqxHhW12MXhCJdu+1NKt2A4dP+WIHzZU1K4xm1Fh7S4GT6hk2ztv\n"
                + "fFGxjU9kHfFzoI+79Q97WHJXmg3wvg994NDJCdbdN8TuebaPvXvli444+c6/7Ne9bNvrQ2w0c4YN\n"
                + "nzrDEr1pdtX9Oxxx88WX+cTqrexO3gfH+TGODGZEHsCxoXGW2j3I7njS2T939w0rx3xw8wHHcW9/\n"
                + "Yq8S5tWDI44wBWhHhfW4GDyhkm3vWqlW2BuD44744Mq7trO+oyeVsFS4Oz/dvN0Rl2pd6wH6k9Bk\n"
                + "lrGVv9ldMH4hu5vQP3/g5un+ecVjuxx2elxcULJW84qnYQrQgwrrdzF4QiXbvnzvy4rtL13HHPHf\n"
                + "f1NKVGROp05PsqaN/2Hv+V5KxEdF5XQ4nWHvXZXyPP/g2AT71tqd7MIVW9jVP98p/s9pfGKSffz2\n"
                + "rZ7xafp6DoywW36/h33m7i6e1nZ20Xe3sEV3bmPPbD2qxHv0hf+ejbNweZIdHZrOE4Q4OftHb+1k\n"
                + "2ey0Da1JCQ5ZPyrM95QAKvyWczq2Sk7HCG+a3O6QtZvVO+Knf+5X7N956N+K/b5N+z3Pf/cz+xQ7\n"
                + "/pe1Ma46PlQ0ffnABSXrIOmf79vUr9hb/tR31oZmVFbrKwOO4xfBACrM90vLYtTJn8U+f0+XIy7Y\n"
                + "fXhUCXuldCWC961SC4a29VToc2Q7/pe1lzRPVDR9l/6ggz3wt/2sa98QS49O9a1uwu80Hvq6nHYe\n"
                + "mE43jiXrWn5R0vMWQaZsFdZ7aFQ0bzQuODk+SYN7Co6E1/nfcaPqnFDHB02uV3zZhr71xMhpGiSv\n"
                + "aN6e7vyfYr/shy+xy25Tm0McH00ojVsEosICaRLh0eGqlIUmkd49AAXoV17npxWG/2X5qbB/vXpC\n"
                + "saHf+sgtHcJ2wQ1JxQbJccEXf6I+1qApxKiPrEekvs8noknsdzF4QiXbWnccV2zbeVNA4792ZEwJ\n"
                + "gw6ZhvGCKsgmEReZrA9JjgHuFCqaNoA854SBBOryfy5PV1EEwukI1K1HkyLf/tA1v+hRwvzy+YOK\n"
                + "3a97S0WdjuYZOB307pc9VKSTiqYNxB6ZdvHxaCELXQUN7wPh1gf64Az+2n1MseP5Q7ajc5b7CfRp\n"
                + "cKM/zH+/mLvQH+NuONz0h/5+0HF3uJ0fbvw3H4Rbn2TfeGCHcBRyglsP79Urvmxrf21Qsf3qH4dE\n"
                + "c//tdT3igZyKpg28nTed8mOLLDSRNLwPxINzoENT4LM/7qJBxPORHGbxmm7xjFWM6PGp8j04406/\n"
                + "6Xf+Hpy/+rNX8nqFG/55iP7kOHaOe/mjCtUEv93kJrYExNBUIIO/lOdJX4ZXLjQMrlwMAeGqxh2H\n"
                + "DKVHJ9hu3sch/o/+uFfcbTQeFX5rfLhX9B1j3KOEV4nhLtxtNG6++DJf4d4t4uNYuPt37B9mq347\n"
                + "VfFUNG4OPBTj7paF/p2G88n6kl6vhA0VtesA3HZcfLKWbijp2WsavF4p5QVm2FBRuw7IjgeEFgR9\n"
                + "LA3nB/ECsxqnCFBRe5hgPPNrvB/EKL+sNdIwVamIKQLVOAmHitrDAt6hm17uHxYVScP7ZGoSTjVO\n"
                + "c6Oi9rCQKwwOx76jJ8VAN1450bAlkJvmZiaSVgfSRFIzVVt/lKnaZjGE9qiLISDLLDfSGbLcqMEs\n"
                + "6NMZ1wV9ZsmstrgvmYXMonQNybcoHTLbPuiH57YPZmMV7fDeWAUyWxdpRMGtixrM5mAaUdzmYJDZ\n"
                + "fk8Dit1+DzIbXIaOvw0uIbOFbHj43kIWMps0h0ZpmzRDZhv0ylPyNuhC5kMDlWWmHxqAzKc8KkYA\n"
                + "n/KwZT6WU34C+1iOkPkcVbkJ9nNUkPngW3kozwffbJlPKgZO+T6pmJMZHA6QYgZ3g5BlPgs8cyr1\n"
                + "WWAh8+HtmVHpD29D5tP2pRLGp+1tzV0an2sqzQ/JFMqMlmNFJe400zwWhpdRaHeWQ1N9mnFE8gEH\n"
                + "o9J9VjGyXX7znDZNtmKue6myH67NezReBmV/KA5KGGqx6nvssbNsw01lU3P8PHuUv55ezUyKUXee\n"
                + "d1ocVaN50cQVdfESlOcReaX5r041s1n2dINa7NvS4rX+TN8U6yhMjLRnY9XCFLoM8lL0ZM9q1vzr\n"
                + "UwvtyapjLgWhO2NIO/JA81XzsqeFt1jVsQADaWypizuqoJb0zhFLnabWp+nUXGaQJrHkp9AqknoV\n"
                + "VhuK5buNiVYrnIXyIzg30pB35aNRHsW6ZkeWtS2y9xHB5i/lWFWDY7bhHDhX4JNh6l1YJBCJJReL\n"
                + "XegaE+vsOzHO2WVNbYd7RKoM/I3fYIuLsCJOsgnH8L3gQAP9HxObyeYasEGBAAAAAElFTkSuQmCC\n";
    }
}
