/*
 * Supplies one image as base64 text through getDataString, returning identical text each call,
 * joined from literal lines that each end in a newline. It is one of four repeat_ sizes, which
 * differ only in their data.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a blue disc marked "Replay", 54 px for the hdpi bucket (36 dp).
 */
public class repeat_hdpi extends Resource {
    @Override
    public String getDataString() {
        // At the hdpi scale of 1.5, 54 px gives 36 dp, matching 27 px at ldpi, 36 at mdpi and 72
        // at xhdpi.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAADYAAAA2CAYAAACMRWrdAAAEAUlEQVR4Xt1ay08TQRjHmPgXdEGD\n"
                + "Gp+JFzV68+RJ8WxETdCD2lZ5GBIT0YueBPFg1BgUFJQYvXDxpMQX2wUVX4BFW1Fr1RSqUEDKs7w6\n"
                + "zje7W6YzW159zy/5pTP7zcz3+7ozs7Ozk5ERY2RZlc2SRSk2mW03JIutAfMnphcTaYQ0XGtQyyjF\n"
                + "UIdtJyVgsjTsxEJrMH1UAAsl1K2Bttj2E4tcxzKTWbFiMS4DkdHSBW2DD9ZtXJFplg9h5x4DQbGm\n"
                + "B3yx/mOOTOuL9diZbCAg3pTBN6snJsCDfD924Ddwmij6QQOrKyqYLLZLBo6SQtDC6ls4cuuWSma5\n"
                + "lm086cSaQBsrd55AS1IyKJ0QHNbIqp4TkkUu5xpLOcrlrO5ZoU0UBg2lIuc5oUjH5A1Scme/hdIP\n"
                + "mtk4OEjJeU5FS5mNIwwmi5JnUCktCNrZeFTgdZmUmGVSvOgxXFtqC1q2cFqRLJzDgZ9Z8VmlJ5qu\n"
                + "sGeb9j7FFkpLhr3P4QddNVsgfSlXa2GRbtjDF0hb9pDuqO5RcMa0JtlDkaxyEWtIe+KYMjItciVn\n"
                + "SAB1sNdjQYgp4hKKxnBgCr3/4Uc5ZS1cucVSB3s9RpQhMLeBIczxwWvtJN3hHeHKLZZ0+3GgGwIz\n"
                + "3AukHWfnKyQ9NjEdsq892YRqFS/q9o8j/+gkqm/zoa0lzVx9QDCIUIvbj7ad4e1GPofGptDb7wOh\n"
                + "HvIB9xbAidtOkj9c8Znkm78NcLo1+iCwgIEh5ATS+h17Yu8N2e83/SHX8q5/QrsutJC04uzn6ltv\n"
                + "OVF+tZOkH7X6ODvrF7jj3Dti6+gaJnlzlYPk6z+q/nXfB662c3U1BuYMTIenL4C2nJ75x/uGJtgi\n"
                + "aHxy5o7qWFXQiFYXNpL0v5FJzq7n9162o7Zfg2gEj2cd00HVvvy4gjy9Y7j9INpY/JL0EvvvIU4z\n"
                + "RRLYrF0xO78RVT7zkDR9R3oH1cA2nXrF1aXrzzewrv4Aye8ubUErC9TytP18nYvk79q6yO+Rmw7O\n"
                + "J0XSFeecPECYfof2XbGTa/cavSRf8dRDhESqT3fFx22Ru6JP+6NyylpRyYNvnH0dHtMw9mC8fsWT\n"
                + "WJaV10yRTB6ygYFruPShm+RfawN2TVETqnreiTpxF4Uuw5anoU4eg2j72TecXc8frXSgvwPjVK1w\n"
                + "O1C/W4V3vnB6Gcpxe0AbCYuG8Ee243Hl7h5FK/CYY+001Qd0nJZUsQwMAgHAONxzsZWzc4QllbCL\n"
                + "YGFfWwR+0RR4a0DYzRyAoNtvGeJumALE3OLWIEVYYqU4Z/8oARD2MxJAyA9/OoT8VKtC0I/rBGIe\n"
                + "h5iBeAdYKAh55EiHkIfEaAh3rC8MIh7EZCHW0dkISJXDzv8BFVJPNpmFudgAAAAASUVORK5CYII=\n";
    }
}
