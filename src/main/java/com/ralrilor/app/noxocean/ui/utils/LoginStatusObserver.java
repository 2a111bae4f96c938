/*
 * Lifecycle observer of a list of T that also supplies the ObjectBox query producing that list.
 */
package com.ralrilor.app.noxocean.ui.utils;

import androidx.lifecycle.Observer;

import io.objectbox.query.Query;

import java.util.List;

public abstract class LoginStatusObserver<T> implements Observer<List<T>> {
    public abstract Query<T> getQuery();
}
