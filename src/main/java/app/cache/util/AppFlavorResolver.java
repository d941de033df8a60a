/*
 * Maps the app name stored in ShareState to a flavor by substring checks tried in a fixed order,
 * so the first match wins.
 */
package app.cache.util;

import app.cache.ShareState;

public class AppFlavorResolver
{
    public enum AppFlavor
    {
        eUnknown,
        eTattoo,
        eFitting,
        eFun,
        eFood,
        eFlowers,
        eCredits,
        eTest
    }

    public static AppFlavor detectFlavor()
    {
        final String appName = ShareState.getInstance().getAppName();
        // A null or empty name means ShareState has not been filled yet or has no name. Both give
        // eUnknown, as does a name that matches none of the checks.
        if (appName == null || appName.length() == 0) return AppFlavor.eUnknown;
        if (appName.contains("com.brarorel.tattoo"))   return AppFlavor.eTattoo;
        if (appName.contains("com.brarorel.brarorel")) return AppFlavor.eFitting;
        if (appName.contains("com.brarorel.fun"))      return AppFlavor.eFun;
        if (appName.contains("com.brarorel.food"))     return AppFlavor.eFood;
        if (appName.contains("com.brarorel.flowers"))  return AppFlavor.eFlowers;
        if (appName.contains("com.brarorel.test"))     return AppFlavor.eTest;
        return AppFlavor.eUnknown;
    }
}
