// Stand-in for Orhanobut Logger 1.12's LogLevel (com.orhanobut.logger); 1.12 is not on any registry.
package com.orhanobut.logger;

public enum LogLevel {
    /** Prints all logs. */
    FULL,
    /** Prints nothing. */
    NONE
}
