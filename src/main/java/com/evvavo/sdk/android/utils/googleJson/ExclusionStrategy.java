/*
 * Lets callers decide which fields, described by Gson FieldAttributes, and which classes to skip.
 */
package com.evvavo.sdk.android.utils.googleJson;

import com.google.gson.FieldAttributes;

public interface ExclusionStrategy {

    public boolean shouldSkipField(FieldAttributes f);

    
    public boolean shouldSkipClass(Class<?> clazz);
}
