/*
 * Base class for share actions that turns a ShareMedia into a platform-specific object of type T
 * and then shares it. share runs dispatchByShareType as a background task through AsyncTaskHelper,
 * and the result comes back to an IBuildShareListener. The code treats a result that is an
 * Exception as a build failure. Subclasses override only the builders for the types they support
 * and implement realShare. Every other type throws, so the caller receives an error ResultInfo.
 */
package com.gartelin.sharebase.share;

import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.actions.ActionShare;
import com.gartelin.sharebase.model.ResultInfo;
import com.gartelin.sharebase.util.AsyncTaskHelper;

import java.util.concurrent.Callable;

/**
 * 类说明：包装类，先在后台按分享类型构建分享对象，再交给 {@link #realShare} 执行分享
 */
public abstract class ShareWrapper<T> implements ActionShare {

    /**
     * Static bridge that lets the background callable reach this wrapper's dispatch method.
     */
    public static Object buildByWrapper(final ShareWrapper wrapper, final ShareMedia shareMedia) throws Exception {
        return wrapper.dispatchByShareType(shareMedia);
    }

    /**
     * 按分享类型创建不同的分享对象
     */
    public final T dispatchByShareType(ShareMedia shareMedia) throws Exception {
        // For example, shareType 4 calls buildShareWebpage. An unset field (0) and any value above
        // 7 go to notSupportException.
        switch (shareMedia.getShareType()) {

            case 2:
                return buildShareImage(shareMedia);

            case 5:
                return buildShareMusic(shareMedia);

            case 1:
                return buildShareText(shareMedia);

            case 3:
                return buildShareTextAndImage(shareMedia);

            case 4:
                return buildShareWebpage(shareMedia);

            case 6:
                return buildShareVideo(shareMedia);

            case 7:
                return buildShareApp(shareMedia);

            default:
                return notSupportException(shareMedia);

        }
    }

    /*创建不同类型的分享，可自己定义*/

    public T buildShareText(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareTextAndImage(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareImage(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareMusic(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareVideo(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareWebpage(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T buildShareApp(ShareMedia shareMedia) throws Exception {
        return notSupportException(shareMedia);
    }

    public T notSupportException(ShareMedia shareMedia) throws Exception {
        // The message includes the type, for example "not support shareType = 8", and share copies
        // it into the error ResultInfo.
        throw new RuntimeException("not support shareType = " + shareMedia.getShareType());
    }

    /**
     * 在后台构建分享对象，完成后交给 realShare；构建出错时回调错误
     */
    @Override
    public void share(final ShareMedia shareMedia, final IResultListener listener) {
        new AsyncTaskHelper(new Callable() {
            @Override
            public Object call() throws Exception {
                return buildByWrapper(ShareWrapper.this, shareMedia);
            }
        }, new IBuildShareListener() {
            @Override
            public void onComplete(Object result) {

                // On a build failure the listener, if present, receives code 134217728 with the
                // exception message, and realShare is not called.
                if (result instanceof Exception) {// result 保存的是 exception
                    if (listener != null) {
                        ResultInfo resultInfo = new ResultInfo();
                        resultInfo.setCode(134217728);
                        resultInfo.setMsg(((Exception) result).getMessage());
                        listener.result(resultInfo);
                    }
                }else{// success
                    // Unchecked cast to T; a null build result is also passed on to realShare.
                    realShare((T) result, listener);
                }

            }
        }).execute(new Void[0]);
    }

    /**
     * 执行真正的分享
     */
    public abstract void realShare(T share, IResultListener listener);

}
