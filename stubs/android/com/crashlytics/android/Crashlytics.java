/* Stand-in for Crashlytics crash reporting (not served by any registry here): it sends nothing and keeps
   in memory what it is given. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Crashlytics extends Kit {
    public static final List<Throwable> EXCEPTIONS = new CopyOnWriteArrayList<>();
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();
    public static volatile String userIdentifier;
    public static volatile String userName;

    public static void logException(Throwable throwable) {
        EXCEPTIONS.add(throwable);
    }

    public static void log(String message) {
        MESSAGES.add(message);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
