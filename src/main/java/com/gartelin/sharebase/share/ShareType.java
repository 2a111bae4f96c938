package com.gartelin.sharebase.share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型：1 文字，2 图片，3 图文，4 网页，5 音乐，6 视频，7 应用（见 ShareWrapper.dispatchByShareType）
 */
@IntDef({1, 2, 3, 4, 5, 6, 7})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
}
