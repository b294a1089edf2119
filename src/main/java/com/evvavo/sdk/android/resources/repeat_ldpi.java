/*
 * Supplies one image as base64 text through getDataString, the same text on every call, built from
 * literal lines that each end in a newline; it is the smallest of the four repeat_ sizes.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a blue disc marked "Replay", 27 px for the ldpi bucket (36 dp).
 */
public class repeat_ldpi extends Resource {
    @Override
    public String getDataString() {
        // At the ldpi scale of 0.75, 27 px gives 36 dp, the same size as the other buckets.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAABsAAAAbCAYAAACN1PRVAAABw0lEQVR4Xr1WPU/CQBjGWQcGizEu\n"
                + "/g3jD3A10dXEgcZonNxlVAZ3jdGFuPoDjJEWmKyRsKmLmkglJgoJoVKs7Xnv9QP63glooU/ypL27\n"
                + "932e++r1EokBmFm7mJTSyuq0rOYkWdUoXyiJ99RYPW2HOJw7NJLrSlJKF/apYNsTH8Q2xEMe1uqL\n"
                + "lJxfScnqh0BwICEP8rGmAGSCTkuGJjlY5I90QAf0sEMAzwgn/puuoQAwdCn6iDAdbkrdzaC+C4Kj\n"
                + "k+qGNo0kK1kuaKRUsq7RljJFKww+IBpnNwq9ZQN8/LXigqNwMaORhV0tVMfWzjsZuIRhCcB1R5cv\n"
                + "nBn4JOgC3uBggO0QUn5qckKY2Gxus0jqLYszAx+6OVRdJAA4K9VY+fiqysr3r0bQdn79FjIDWLSH\n"
                + "DcNi75VnrqM6mJkis8+OTWqNDivD+9JeOWhbPqgQ88sOmRXv6mw2fOzkHrCZ2Xdk0FMoH9I16Fh2\n"
                + "V4nwI7t9bAZtLfObzG+XsJkuXLN+9MV/40m+Sk7zOlfP1izqbhyWbDeO4zsTkX1n4zpBEN0TJNaz\n"
                + "ERDrqQ+I7X/mI7Y/tYsY7yA+YrpddRHbvbEXo7wR/wC8KHfQAqZk8gAAAABJRU5ErkJggg==\n";
    }
}
