/*
 * Keeps a list of the app's live activities, ordered by how recently each was created, started or
 * resumed, so callers can find the foreground one. `attach` registers the shared instance for
 * lifecycle callbacks. Those callbacks move an activity to the tail of `activities` and remove it
 * once it is destroyed. `getTopActivity` scans that list from the tail. When no entry is usable,
 * it falls back to `findCurrentActivity`, which reads the framework's `ActivityThread` by
 * reflection.
 */
package com.gartelin.sharebase.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Map;

public class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * The one shared instance: `attach` registers this object, so `get()` and the callbacks all
     * work on the same list.
     */
    public static final ActivityLifecycleImpl INSTANCE = new ActivityLifecycleImpl();

    /**
     * Ordered from oldest to most recently recorded, so the tail is the first top-activity
     * candidate; the list is not synchronized.
     */
    public final LinkedList<Activity> activities = new LinkedList<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Create, start and resume all move the activity to the tail, so the activity resumed last
        // ends up last.
        recordActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        recordActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        recordActivity(activity);
    }

    /**
     * Pause and stop leave the order unchanged; the activity stays listed until it is destroyed.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    public static void attach(final Application app) {
        if (null != app) {
            app.registerActivityLifecycleCallbacks(ActivityLifecycleImpl.get());
        }
    }

    public static ActivityLifecycleImpl get() {
        return INSTANCE;
    }

    /**
     * Moves the activity to the end of the list, adding it if not yet recorded.
     */
    public final void recordActivity(@NonNull final Activity activity) {
        // An entry already at the tail is left alone; otherwise it moves there. For example, [A,B]
        // record A gives [B,A], and recording A again leaves [B,A].
        if (activities.contains(activity)) {
            if (!activities.getLast().equals(activity)) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }

    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            // Walks from tail to head, so the most recent usable entry wins; for example, [A,B]
            // with B finishing returns A.
            for (int i = activities.size() - 1; i >= 0; --i) {
                Activity activity = activities.get(i);
                // `isDestroyed` exists only from API 17, so on older versions only `isFinishing`
                // is checked.
                if (activity != null && !activity.isFinishing()
                        && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                    return activity;
                }
            }
        }
        // Reached when the list is empty or every entry is finishing or destroyed; recording the
        // reflected result lets the next call find it in the list.
        Activity topActivityByReflect = findCurrentActivity();
        if (topActivityByReflect != null) {
            recordActivity(topActivityByReflect);
        }
        return topActivityByReflect;
    }


    /**
     * Looks up the first non-paused activity through ActivityThread via reflection.
     */
    public final Activity findCurrentActivity() {
        Activity currentActivity = null;
        try {
            // Reads `ActivityThread`'s private `mActivities` map, whose values are record objects
            // with `paused` and `activity` fields.
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Object activityThread = aClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = aClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null) return null;

            // The first record whose `paused` flag is false is taken; the map's iteration order
            // decides between several such records.
            for (Object o : activities.values()) {
                Class<?> activityClass = o.getClass();
                Field pausedField = activityClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(o)) {
                    Field activityField = activityClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    currentActivity = (Activity) activityField.get(o);
                    break;
                }
            }


        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            // A listed reflection failure is printed and the method returns null.
            e.printStackTrace();
        }
        return currentActivity;
    }

}
