/*
 * Mutable holder for the content to be shared, filled through chained setters that each return
 * this and read back through getters. shareType selects which builder
 * ShareWrapper.dispatchByShareType calls. The other fields are optional content that a builder may
 * use, and extraParams carries any further keyed values.
 */
package com.gartelin.sharebase.share;

import com.gartelin.sharebase.share.sharecell.ImageCell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：分享的内容
 */
public class ShareMedia {

    //分享类型
    @ShareType
    public int shareType;

    //分享的图片
    public ImageCell imageCell;

    //多图列表
    public ArrayList<String> imageList;

    // 音频、视频等多媒体地址
    public String mediaUrl;

    //文字描述
    public String text;

    //分享的标题
    public String title;

    //目标链接
    public String targetUrl;

    /**
     * 额外参数
     */
    public HashMap<String, Object> extraParams = new HashMap<>();

    /* QQ */
    public String qzonePublishVideoPath;//发送到qzone的视频路径

    /**
     * Only 0, 1 or 2 are set here. addFlagQZoneOpen and addFlagQZoneHide overwrite each other, so
     * the last call wins.
     */
    public int extFlag;// QQ空间相关标记：1 自动打开，2 隐藏

    /* 应用名 */
    public String appName;

    // ********* Getter ************

    public ImageCell getImageCell() {
        return imageCell;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getText() {
        return text;
    }

    public String getAppName() {
        return appName;
    }

    public String getQzonePublishVideoPath() {
        return qzonePublishVideoPath;
    }

    public int getExtFlag() {
        return extFlag;
    }

    public int getShareType() {
        return shareType;
    }

    public Object getExtraParam(String key) {
        // Returns null both when the key is absent and when it was stored with a null value.
        return extraParams.get(key);
    }


    public ShareMedia imageObject(ImageCell imageCell) {
        this.imageCell = imageCell;
        return this;
    }

    public ShareMedia setImageList(ArrayList<String> imageList) {
        // The list reference is stored as given, so later changes to the caller's list show
        // through.
        this.imageList = imageList;
        return this;
    }

    public ShareMedia title(String title) {
        this.title = title;
        return this;
    }

    public ShareMedia text(String text) {
        this.text = text;
        return this;
    }

    public ShareMedia targetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareMedia mediaUrl(String videoUrl) {
        this.mediaUrl = videoUrl;
        return this;
    }

    public ShareMedia addExtraParam(String key, Object value) {
        // A repeated key replaces the earlier value.
        extraParams.put(key, value);
        return this;
    }

    public ShareMedia appName(String appName) {
        this.appName = appName;
        return this;
    }

    public ShareMedia setShareType(@ShareType int shareType) {
        // Must be one of the types dispatchByShareType handles, 1 to 7, or the build fails.
        this.shareType = shareType;
        return this;
    }

    public ShareMedia setQzonePublishVideoPath(String qzonePublishVideoPath) {
        this.qzonePublishVideoPath = qzonePublishVideoPath;
        return this;
    }

    public ShareMedia addFlagQZoneHide() {
        this.extFlag = 2;
        return this;
    }

    public ShareMedia addFlagQZoneOpen() {
        this.extFlag = 1;
        return this;
    }

}
