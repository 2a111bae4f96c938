package com.gartelin.sharebase.api.actions;

import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.IAction;
import com.gartelin.sharebase.share.ShareMedia;

/**
 * description ： 类说明：定义分享接口协议。
 */
public interface ActionShare extends IAction {

    /**
     * 真实分享方法
     */
    void share(ShareMedia shareMedia, IResultListener listener);

}
