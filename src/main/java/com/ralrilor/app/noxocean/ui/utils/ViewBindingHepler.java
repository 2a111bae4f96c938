/*
 * Finds a ViewBinding class given as a generic type argument of an object's class, and inflates it
 * by reflection. getSuperGenericType reads the type arguments of the generic superclass, or of the
 * implemented interfaces. It walks up the class chain until one of those arguments is a
 * ViewBinding subclass. create then calls that class's static inflate method.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingHepler {
    public static <T extends ViewBinding> T create(Class<T> clazz, final LayoutInflater inflater) {
        return create(clazz, inflater, null, false);
    }

    public static <T extends ViewBinding> T create(Class<T> clazz, final LayoutInflater inflater, @Nullable final ViewGroup parent, boolean attachToParent) {
        if (clazz == null) {
            return null;
        }
        // Invokes the generated static inflate(LayoutInflater, ViewGroup, boolean) on the binding
        // class.
        return ReflectUtils.reflect(clazz).method("inflate", inflater, parent, attachToParent).get();
    }

    public static <T extends ViewBinding> Class<T> getBindingClass(Object o) {
        return getSuperGenericType(o, true);
    }

    public static <T extends ViewBinding> Class<T> getBindingClassFromInterfaces(Object o) {
        return getSuperGenericType(o, false);
    }

    public static <T extends ViewBinding> Class<T> getSuperGenericType(Object obj, final boolean isBySuperclass) {
        if (obj == null) {
            return null;
        }

        class TypeResolver {
            Class clazz;
            boolean useSuperclass = true;

            TypeResolver(Class clazz, boolean isBySuperclass) {
                this.clazz = clazz;
                this.useSuperclass = isBySuperclass;
            }

            public Class<T> resolve() {
                try {
                    if (useSuperclass) {
                        Type type = this.clazz.getGenericSuperclass();
                        return resolveFrom(type);
                    } else {
                        Type[] types = clazz.getGenericInterfaces();
                        return resolveFrom(types);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * A type that is not parameterized fails the cast. The exception is caught and null is
             * returned, which sends the caller on to the next superclass.
             */
            public Class<T> resolveFrom(Type... types) {
                try {
                    int len = types.length;
                    Type type;
                    for (int i = 0; i < len; i++) {
                        type = types[i];
                        // Type variables and other non-Class arguments are skipped, and the first
                        // ViewBinding argument found is returned.
                        for (Type t : ((ParameterizedType) type).getActualTypeArguments()) {
                            if (!(t instanceof Class)) {
                                continue;
                            }
                            final boolean assignableFrom = ViewBinding.class.isAssignableFrom((Class<?>) t);
                            if (assignableFrom) {
                                return (Class<T>) t;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
        TypeResolver typeResolver = new TypeResolver(obj.getClass(), isBySuperclass);
        Class<T> clazz = typeResolver.resolve();
        // Walks up the superclasses. After Object the class becomes null, resolve catches the
        // failure and returns null, and the next pass breaks out, so an object with no binding
        // argument yields null. For example, MyActivity extends BaseActivity<MainBinding> resolves
        // on the first pass, while a subclass of MyActivity resolves one level up.
        while (clazz == null) {
            if (typeResolver.clazz != null) {
                typeResolver.clazz = typeResolver.clazz.getSuperclass();
                clazz = typeResolver.resolve();
            } else {
                break;
            }
        }
        return clazz;
    }
}
