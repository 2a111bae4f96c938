package com.ralrilor.app.noxocean.ui.focusing;

/**
 * A source of timer values. getValue may change state on every call, as PostiveMeasurer does.
 */
public interface IMeasurer {

    /**
     *
     * @return
     *      get current count value
     */
    long getValue();


    boolean isEnd();
}
