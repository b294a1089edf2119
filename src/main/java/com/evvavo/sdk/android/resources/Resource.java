/*
 * Base class for images embedded as Base64 text: each subclass supplies the text, and the shared
 * code decodes it into a Bitmap.
 */
package com.evvavo.sdk.android.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class Resource {
    public abstract String getDataString();

    public Bitmap createBitmap() {
        String base64 = getDataString();
        // Strips spaces and newlines so that subclasses can wrap the text across lines.
        base64 = base64.replace(" ","").replace("\n","");
        byte[] data = Base64.decode(base64);

        return BitmapFactory.decodeByteArray(data,0,data.length);
    }

    /**
     * Instantiates the subclass by reflection through its no-argument constructor. It prints the
     * stack trace and returns null when that constructor is missing or inaccessible.
     */
    public static Bitmap load(Class<? extends Resource> resource) {
        Resource res;
        try {
            res = resource.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }

        return res.createBitmap();
    }
}
