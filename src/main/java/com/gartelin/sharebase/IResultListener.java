/*
 * Callback that receives the ResultInfo an action produces.
 */
package com.gartelin.sharebase;

import com.gartelin.sharebase.model.ResultInfo;

public interface IResultListener<T> {
    void result(ResultInfo<T> resultInfo);
}
