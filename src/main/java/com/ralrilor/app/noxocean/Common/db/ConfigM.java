/*
 * Keeps string settings in the ObjectBox store as Config key/value rows and converts them on read
 * and write. Each put overload turns its value into a string, with objects becoming JSON through
 * GsonUtils, and upserts the row found by get. Each typed getter parses the stored string, falling
 * back to a default when the key is absent.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.blankj.utilcode.util.GsonUtils;
import com.ralrilor.app.noxocean.Common.db.entity.Config;
import com.ralrilor.app.noxocean.Common.db.entity.Config_;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

public class ConfigM {
    public static Box<Config> box(){
        return MApp.getContext().getBoxStore().boxFor(Config.class);
    }

    public static void remove(String k){
        Config c = get(k);
        if(c!=null){
            box().remove(c);
        }
    }

    public static Config get(String k){
        QueryBuilder<Config> qb = box().query();
        // A null key is looked up as a row whose key is null rather than rejected.
        qb = k==null ? qb.isNull(Config_.key) : qb.equal(Config_.key,k);
        return qb.build().findFirst();
    }

    public static String getString(String k){
        Config config = get(k);
        if(config!=null){
            return config.getValue();
        }
        return null;
    }

    public static String getString(String k,String def){
        String v = getString(k);
        return v!=null ? v : def;
    }

    public static boolean getBoolean(String k){
        String v = getString(k);
        // Boolean.valueOf is true only for "true" ignoring case, so any other stored text reads as
        // false.
        return v!=null ? Boolean.valueOf(v):false;
    }

    public static boolean getBoolean(String k,boolean def){
        String v = getString(k);
        return v!=null ? Boolean.valueOf(v):def;
    }

    public static long getLong(String k){
        String v = getString(k);
        // A missing key gives -1 here and in getInt; stored text that is not a number makes
        // Long.valueOf or Integer.valueOf throw NumberFormatException.
        return v!=null ? Long.valueOf(v):-1;
    }

    public static long getLong(String k,long def){
        String v = getString(k);
        return v!=null ? Long.valueOf(v):def;
    }

    public static int getInt(String k){
        String v = getString(k);
        return v!=null ? Integer.valueOf(v):-1;
    }

    public static int getInt(String k,int def){
        String v = getString(k);
        return v!=null ? Integer.valueOf(v):def;
    }

    public static <T> T getObject(String k,Class<T> cls){
        String v = getString(k);
        return v!=null ? GsonUtils.fromJson(v,cls):null;
    }

    /**
     * Updates the existing row for the key when there is one, so each key keeps a single row.
     */
    public static void put(String k,String v){
        Config c = get(k);
        if(c == null){
            c = new Config(k,v);
        }else{
            c.setValue(v);
        }
        box().put(c);
    }
    public static void put(String k,Object v){
        // A null object writes nothing and leaves any stored value in place.
        if(v!=null){
            put(k,GsonUtils.toJson(v));
        }
    }
    public static void put(String k,boolean v){
        put(k,String.valueOf(v));
    }
    public static void put(String k,long v){
        put(k,String.valueOf(v));
    }
    public static void put(String k,int v){
        put(k,String.valueOf(v));
    }
}
