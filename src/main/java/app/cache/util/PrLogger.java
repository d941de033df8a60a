/*
 * Static logging front end over android.util.Log under the tag PRLogger. Each message is prefixed
 * with the calling class, method and line. All three level switches are false, so nothing is
 * written until one is turned on.
 */
package app.cache.util;

import android.text.TextUtils;
import android.util.Log;

public final class PrLogger
{
    // Builds a tag from the first stack frame outside this logger
    private static String getCallerTag()
    {
        String fullClassName = PrLogger.class.getName();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean wasSkipped = false;
        // Frames before the first PrLogger frame, such as getStackTrace itself, are skipped. The
        // first later frame whose class name does not start with PrLogger's name is the caller,
        // giving a tag of the form [SimpleName:method:line]: .
        for (StackTraceElement element : stackTrace) {
            try {
                if (wasSkipped) {
                    String nextElementClassName = element.getClassName();
                    if (!nextElementClassName.startsWith(fullClassName)) {
                        Class<?> clazz = Class.forName(element.getClassName());
                        return "[" + getClassSimpleName(clazz) + ":" +
                                element.getMethodName() + ":" +
                                element.getLineNumber() +
                                "]: ";
                    }
                }
                else {
                    wasSkipped = element.getClassName().startsWith(fullClassName);
                }
            }
            catch (ClassNotFoundException ex) { }
        }
        return "[]: ";
    }

    private static String getClassSimpleName(Class<?> clazz)
    {
        if (clazz != null) {
            // Anonymous classes have an empty simple name, so the enclosing class's name is used
            // instead; a null class gives an empty string.
            if (TextUtils.isEmpty(clazz.getSimpleName())) {
                return getClassSimpleName(clazz.getEnclosingClass());
            }
            return clazz.getSimpleName();
        }
        return "";
    }

    public static void logVerbose(String text)
    { if (verboseEnabled) { Log.v("PRLogger", getCallerTag() + text); }  }

    public static void logError(String text)
    { if (errorEnabled) { Log.e("PRLogger", getCallerTag() + text); }  }

    public static void logInfo(String text)
    { if (infoEnabled) { Log.i("PRLogger", getCallerTag() + text); }  }

    private static boolean verboseEnabled = false;
    private static boolean errorEnabled   = false;
    private static boolean infoEnabled    = false;
}
