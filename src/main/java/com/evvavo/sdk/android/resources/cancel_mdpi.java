/*
 * Supplies one image as base64 text through getDataString, returning identical text each call,
 * built from literal lines that each end in a newline; it is the baseline of the four cancel_
 * sizes.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a red disc marked "Close", 36 px for the mdpi bucket (36 dp).
 */
public class cancel_mdpi extends Resource {
    @Override
    public String getDataString() {
        // The mdpi scale is 1.0, so 36 px equals 36 dp here, and the other buckets scale from
        // this: 27, 54 and 72 px.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAACQAAAAkCAYAAADhAJiYAAACc0lEQVR4Xs1YTUvjUBQtzB8Yf0XT\n"
                + "RdW9G12KCnavG12KIC7civ9glq6EIm78Bw6ULGoSwRnbqh06Di4EQcSFNikWTfTNO7eNmJs32mrS\n"
                + "eQcOyfu4956X95mXyfSJcj4/ZOVy845hbNmGYUqeSXpd4t1EGeqgLrdPDHYuV5DBSpK+pOiRqFuC\n"
                + "Lff3YTjZ7Jh0aimC9UsLvrj/nrGbyXyRLfumcPw5Sp/wzeO9CXN09Ks03os5S457iMHjKtEVU1c4\n"
                + "SZr1d0XhU1qG8V1hnAoR683uS2XMvEcZk+sgdGdT3GAAVM4+O5mp/VFaUTGdRY9XGixfL552ZwWO\n"
                + "VxosSyQG+43d33aQFn3a+6xsdk5R+E+G4PlJEFrQXUVeADaWl4VXq4mg1RJ+synuHIfy0xQkWYQg\n"
                + "kxecr69T0DvbFj/Gx8XPiQlxtbNDZSkLMiGowQvaFxcUtDI1xQ0igmqzs8I7PhZP7TY9kUb+2eqq\n"
                + "eLi+jtStTk8L9+ioU/fkRFRnZmK+oQWCXF7wHATk6GBkhBtEgsAx8GtxkZ4QhfzAdcVtuYyp/GKH\n"
                + "7gfqCwv0dKvVmG9JVymo1y+E1gJOPk9PpJGPYADG3+XmZqRuiGffj/mGFmWXnW9skNHt/j6NIfBq\n"
                + "ezsmKPxCYauRRv7B8LD4s7ZGeZgQJLJSoXRjaSny5Ripy0xFgfi9skJdgFYGnieah4cxQbVCgUSg\n"
                + "9a3T05cxFOLx5oaEIa8yOUkz9en+PuKDkQa1ctr/Jxb7XhjTJC2M2m0d2m2uJEi34weJ0umABmh3\n"
                + "hAW0OuQD2v0GAVr9KIbQ6lc6hFaXDa+hzXUMhzYXVhxpX+n9BUTZFXVFtNt+AAAAAElFTkSuQmCC\n";
    }
}
