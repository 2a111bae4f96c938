/*
 * Holds an ordered list of key/value string pairs, either given directly or parsed from a
 * string-array resource whose entries look like "key|value". It offers lookup by index, by key and
 * by value (first match wins, null if there is none) and lists the values in order.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.ArrayRes;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayHelper {

    public List<Pair<String,String>> pairs;

    /**
     * Replaces pairs with a new list on each call. A null or empty array gives an empty list.
     */
    public final void loadPairs(String[] db) {
       pairs = new ArrayList<>();

        if (db != null && db.length > 0) {

            for (String s : db) {
                // The pipe is escaped because split takes a regex, where a bare | means
                // alternation. "a|b|c" gives the pair (a, b). An entry with no pipe gives one part
                // and is skipped.
                String[] ss = s.split("\\|");
                if (ss.length >=2) {
                    Pair<String, String> pair = new Pair<>(ss[0], ss[1]);
                    pairs.add(pair);
                }
            }
        }

    }

    /**
     * Stores the given list as it is. A null list makes later calls throw.
     */
    public ArrayHelper(List<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public ArrayHelper(@ArrayRes int stringArray) {
        loadPairs(Utils.getApp().getResources().getStringArray(stringArray));
    }

    public Pair<String,String> getKeyAndValueByIndex(int index) {
        return pairs.get(index);
    }

    public String getKeyByIndex(int index) {
        return pairs.get(index).first;
    }

    public String getValueByIndex(int index) {
            return pairs.get(index).second;
    }

    /**
     * Linear scan that returns the value of the first pair with this key. TextUtils.equals also
     * matches two nulls.
     */
    public String getValueBykey(String key) {
        for (int i = 0; i < pairs.size(); i++) {

            Pair<String, String> key_value = pairs.get(i);

            if (TextUtils.equals(key,key_value.first)) {
               return pairs.get(i).second;
            }

        }

        return null;
    }

    public String getKeyByValue(String value) {

        for (int i = 0; i < pairs.size(); i++) {

            Pair<String, String> key_value = pairs.get(i);

            if (TextUtils.equals(value,key_value.second)) {
                return pairs.get(i).first;

            }

        }

        return null;
    }


    public List<Pair<String, String>> getPairs() {
        return pairs;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public String getFistKey() {
        return getKeyByIndex(0);
    }

    public int getSize() {
        return pairs.size();
    }

    /**
     * The values come back in list order, so index i here matches getKeyByIndex(i).
     */
    public String[] getValues() {

        String[] ss = new String[pairs.size()];

        for (int i = 0; i < pairs.size(); i++) {
            ss[i] = pairs.get(i).second;
        }

        return ss;
    }
}
