/*
 * Builds a registry of `ITypeName` implementations declared as manifest meta-data. `parse` treats
 * each meta-data key whose value equals the `service_impl_key` string resource as a class name. It
 * instantiates that class and files the instance under its `@ActionTag` `serviceClass`, then under
 * `getName()`. `services` returns the inner map for one tag class, so `parse` must run first; the
 * shared static map is not synchronized.
 */
package com.gartelin.sharebase.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrilor.app.annotation.ActionTag;
import com.gartelin.sharebase.R;
import com.gartelin.sharebase.api.ITypeName;

import java.util.HashMap;
import java.util.Map;

public final class ManifestParser {

    public static Map<Class<? extends ITypeName>, Map<String, ITypeName>> servicesByTag = new HashMap<>();

    public static ITypeName createTypeName(String className) {
        Class<?> clazz;
        try {
            // A missing class yields null, so one bad entry does not stop the whole parse.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }

        try {
            // Needs an accessible no-arg constructor; any exception, or an object that is not an
            // `ITypeName`, yields null.
            Object clz = clazz.newInstance();
            if (clz instanceof ITypeName) {
                return (ITypeName) clz;
            } else {
                String message = "Expected instanceof ITypeName, but found: " + clz;
                return null;
            }
        } catch (Exception e) {
            String message = "Unable to instantiate ITypeName implementation for " + clazz;
            return null;
        }
    }

    public static Class getServiceTag(Object object) {
        if (object != null) {
            // Returns null when the object is null or its runtime class has no `@ActionTag`.
            ActionTag actionTag = object.getClass().getAnnotation(ActionTag.class);
            if (actionTag != null) {
                return actionTag.serviceClass();
            }
        }
        return null;
    }

    public static void parse(Context context) {
        try {
            // Only meta-data whose value equals this resource string counts as an implementation
            // entry.
            String moduleMetadataKeys = context.getString(R.string.service_impl_key);
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return;
            }
            for (String key : appInfo.metaData.keySet()) {
                if (appInfo.metaData != null && moduleMetadataKeys.equals(appInfo.metaData.get(key))) {
                    ITypeName typeName = createTypeName(key);
                    if (typeName != null) {
                        Class serviceTagClass = getServiceTag(typeName);
                        if (serviceTagClass != null) {
                            Map<String, ITypeName> map = servicesByTag.get(serviceTagClass);
                            if (map == null) {
                                map = new HashMap<>();
                                servicesByTag.put(serviceTagClass, map);
                            }
                            // If two implementations share a tag and a name, the one met later in
                            // `keySet` order replaces the earlier.
                            map.put(typeName.getName(), typeName);
                        } else {
                            String message = "Unable to find @ActionTag class = " + typeName.getClass().getName();
                        }
                    }

                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public static <T extends ITypeName> Map<String, T> services(Class<T> clazz) {
        // Returns null when nothing was registered for `clazz` or `parse` has not run. The key
        // must be the `@ActionTag` `serviceClass` value, and the cast is unchecked.
        return (HashMap<String, T>) servicesByTag.get(clazz);
    }
}
