package com.gartelin.sharebase.api;

/**
 * description ： 类说明：提供一个 {@link IAction} 的实现
 */
public interface IActionProvider<T extends IAction>{

    /**
     * Returns the action this provider supplies, typed as T.
     */
    T getAction();

}
