package com.parse;

/**
 * Parse lets a process initialise it once, and Robolectric makes a new
 * application for each test in one JVM: this forgets the last initialisation.
 */
public final class ParseTestHelper {

    private ParseTestHelper() {
    }

    public static void reset() {
        ParsePlugins.reset();
        ParseCorePlugins.getInstance().reset();
    }
}
