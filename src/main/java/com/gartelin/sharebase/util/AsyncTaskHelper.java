/*
 * Runs a `Callable` off the main thread through `AsyncTask` and passes its result to an
 * `IBuildShareListener` in `onPostExecute`.
 */
package com.gartelin.sharebase.util;

import android.os.AsyncTask;

import com.gartelin.sharebase.share.IBuildShareListener;

import java.util.concurrent.Callable;

public class AsyncTaskHelper extends AsyncTask<Void,Void,Object> {

    public Callable task;

    public IBuildShareListener listener;

    public AsyncTaskHelper(Callable task, IBuildShareListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object o) {
        // With a null listener the result is dropped.
        if (listener != null) {
            listener.onComplete(o);
        }
    }

    @Override
    public Object doInBackground(Void... voids) {
        try {
            return task.call();
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception becomes the result itself, so `onComplete` receives either the
            // value or an `Exception` and has to tell them apart.
            return e;
        }
    }

}
