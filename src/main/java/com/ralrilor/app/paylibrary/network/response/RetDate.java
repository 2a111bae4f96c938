/*
 * List payload for a pay server reply; list is null until set.
 */
package com.ralrilor.app.paylibrary.network.response;

import java.util.List;

/**
 * A list payload.
 */
public class RetDate<T> {

    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
