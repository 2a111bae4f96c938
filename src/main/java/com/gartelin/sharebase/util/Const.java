/*
 * Holds shared image size limits and the temporary directory used for share files.
 */
package com.gartelin.sharebase.util;

import com.gartelin.sharebase.EasyShare;

import java.io.File;

public class Const {

    /**
     * Not final, so it can be changed at runtime.
     */
    public static int THUMB_SIZE = 80;

    /**
     * 微信图片尺寸大小限制
     */
    public static final int WX_THUMB_LENGTH = 0x40000;
    /**
     * 0x10000 is 65536, or 64×1024; `WX_THUMB_LENGTH` above is 262144, or 256×1024.
     */
    public static final int WX_THUMB_LENGTH_LITTLE = 0x10000;
    /**
     * 0x1900000 is 26214400, or 25×1024×1024.
     */
    public static final int WX_IMAGE_LENGTH = 0x1900000;

    /**
     * 微博图片尺寸大小限制
     */
    public static final int SINA_THUMB_IMAGE_LENGTH = 32 * 1024;
    public static final int SINA_IMAGE_LENGTH = 2 * 1024 * 1024;

    /**
     * 分享临时文件存储目录
     */
    public static String TMP_FILE_ROOT = EasyShare.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "shareTmp";

    public static final class BundleKey{
        public static final String QQ_SHARE_CHANNEL = "qq_share_channel";
    }

}
