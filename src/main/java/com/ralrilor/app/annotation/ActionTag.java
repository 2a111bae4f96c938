/*
 * Runtime-retained annotation on types whose serviceClass names the service interface a tagged
 * class implements, readable through reflection.
 */
package com.ralrilor.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 标记处理的动作
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ActionTag {
    Class serviceClass();
}
