package com.renrovan.abcmusic.tools;

/**
 * Logs messages under the class of the object that reports them.
 */

public class Logger {
    public static void error(Object caller, String message) {
        java.util.logging.Logger.getLogger(caller.getClass().getName()).severe(message);
    }
}
