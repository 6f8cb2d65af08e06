/*
 * Static logging helpers that write to the Android log under ImageLoader.TAG. logEnabled, on by
 * default, silences everything when false. debugEnabled, off by default, gates only debug(). Both
 * are volatile, so a switch made on one thread is seen by loader threads.
 */
package com.nostra13.universalimageloader.utils;

import android.util.Log;

public final class LogUtils
{
    private static volatile boolean logEnabled = true;
    private static volatile boolean debugEnabled = false;

    public static void setLogEnabled(final boolean logEnabled)
    {
        LogUtils.logEnabled = logEnabled;
        // Forwards the same switch to the library's L logger, so both stay in step.
        com.nostra13.universalimageloader.utils.L.writeLogs(logEnabled);
    }

    public static void setDebugEnabled(final boolean debugEnabled)
    {
        LogUtils.debugEnabled = debugEnabled;
    }

    private static void log(int priority, final Throwable throwable, String logMessage, Object... messageArgs)
    {
        if (!logEnabled)
        {
            return;
        }
        // Formats only when arguments are given, so info("50% done") with no arguments prints
        // literally instead of failing in String.format.
        if (messageArgs.length > 0)
        {
            logMessage = String.format(logMessage, messageArgs);
        }
        if (throwable != null)
        {
            if (logMessage == null)
            {
                // error(Throwable) passes a null message, so the throwable's own message is used.
                logMessage = throwable.getMessage();
            }
            // Appends the full stack trace below the message on a new line.
            logMessage = String.format("%1$s\n%2$s", logMessage, Log.getStackTraceString(throwable));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, logMessage);
    }

    public static void debug(final String message, final Object... args)
    {
        if (debugEnabled)
        {
            log(Log.DEBUG, null, message, args);
        }
    }

    public static void info(final String message, final Object... args)
    {
        log(Log.INFO, null, message, args);
    }

    public static void warn(final String message, final Object... args)
    {
        log(Log.WARN, null, message, args);
    }

    public static void error(final Throwable error)
    {
        log(Log.ERROR, error, null);
    }

    public static void error(final String message, final Object... args)
    {
        log(Log.ERROR, null, message, args);
    }
}
