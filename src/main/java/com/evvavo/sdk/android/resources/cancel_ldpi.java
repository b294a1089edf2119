/*
 * Supplies one image as base64 text through getDataString, the same text on every call, joined
 * from literal lines that each end in a newline; it is the smallest of the four cancel_ sizes.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a red disc marked "Close", 27 px for the ldpi bucket (36 dp).
 */
public class cancel_ldpi extends Resource {
    @Override
    public String getDataString() {
        // At the ldpi scale of 0.75, 27 px gives 36 dp, the same size as the other buckets.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAABsAAAAbCAYAAACN1PRVAAAByklEQVR4Xr1WzWrCQBBOz+2hbxFF\n"
                + "kbyH3hT05At4EcGrBxEs+Aqe6iuI156MRQ82TcG2h1Io4sHkYir+NDrdWZN0swlVMewHH+rszPdl\n"
                + "dtfNStIRaKnUdV+Wc6os36ux2JDwixCczyHGcRzz+NqT8aAot0SsSbhyxI8R85pYx2v9i34sliWF\n"
                + "ZojgKTSxntcMACTpiiTXCPchIucQ62uox3t4wISQwktY4z0onKm7tCOe+8CUOpvBCEmOgoZv0wxk\n"
                + "+S4kKTKi/qGrROKGBJZ8QsRcoo+7Vvxg5KRr55wMgUGWCD52NokPbvcRGxyn07AYj2G3WoGl6zQW\n"
                + "iRnxQbMpG7Q0DT4aDRgkk17MNXuvVmFrGJT4HWNGrwd72/7LqVRgO5/Dz2IBn60WazZFszVrhh09\n"
                + "KorvqVyhrWmCXiiAls1SQ4zZRHTaboOezx9ySNzFbrNhddbhndXroZ2h2UuxSA1ds+dcDmadDtiW\n"
                + "5Zm9lkqgxuO+B0afwJo9ZTLemn1PJj4zOo3EEOlOIwKncd7t0t9v5TJsZjOvO0Z7dNJujIS4G4X+\n"
                + "z4SeIELPRno+ijz1EcLeZy5UUW9qhNA7iAshtysWwu6NLKK8Ef8CCJUk4coJZNoAAAAASUVORK5C\n"
                + "YII=\n";
    }
}
