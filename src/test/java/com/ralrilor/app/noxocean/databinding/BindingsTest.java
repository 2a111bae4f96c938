/*
 * Lists the binding source files in the databinding source folder, loads each class by its file
 * name and calls its static inflate. A class without a one-argument inflate is inflated into a new
 * FrameLayout parent. Inflation failures are collected and reported together. On each inflated
 * binding, every public non-static field not marked Nullable must be set.
 */
package com.ralrilor.app.noxocean.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates through its binding and holds each view the binding binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesWithAllViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // A relative path, so the test expects the working directory to be the module root.
        File dir = new File("src/main/java/com/ralrilor/app/noxocean/databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Each file name minus ".java" is taken as a class in this package.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".java", ""));
            Object binding;
            try {
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class);
                    binding = inflate.invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    binding = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (Exception e) {
                // getCause unwraps the reflective wrapper to show the exception that inflate
                // itself threw.
                failures.add(name + ": " + e.getCause());
                continue;
            }
            count++;
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(androidx.annotation.Nullable.class) == null) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        // Confirms that every file listed was inflated and none was skipped.
        assertEquals(dir.list().length, count);
    }
}
