/*
 * Wraps one application package name, defaulting to empty. Two instances are equal when their
 * package names match; an object of any other type falls back to identity comparison.
 */
package com.evvavo.sdk.android.device;

public class ApplicationInfo {

    public ApplicationInfo() {
    }

    public ApplicationInfo(String packageName) {
        this.packageName = packageName;
    }

    public String packageName = "";

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationInfo))
            return super.equals(o);

        ApplicationInfo other = (ApplicationInfo) o;
        return this.packageName.equals(other.packageName);
    }

}
