/*
 * Finds `ITypeName` implementations through `ServiceLoader` and indexes them by `getName()`.
 */
package com.gartelin.sharebase.util;

import com.gartelin.sharebase.api.ITypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public class LoaderFactory {

    public static <T extends ITypeName> Map<String, T> load(Class<T> clz) {
        Map<String, T> map = new HashMap<>();
       Iterable<T> loader= ServiceLoader.load(clz);
      for (T t:loader){
          // A later implementation with the same name replaces an earlier one; each call builds a
          // new map of new instances.
          map.put(t.getName(),t);
      }
      return map;
    }

}
