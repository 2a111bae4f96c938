/*
 * Static Android helpers with no shared state: language tags built from the app and system
 * locales, manifest meta-data reads, intents that open settings, mail or other apps, asset reading
 * and copying, and small text, time and colour formatters. Most methods take a Context, while some
 * use the application context from MApp or Utils.getApp(). getClientVo builds a JSON description
 * of the client from getLanguage, getAppLanguage, getChannel and convertNull. Several methods
 * catch exceptions and return an empty string, null or zero instead of throwing, so callers must
 * check those values.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.setting.LanguageM;
import com.gartelin.app.cas_login.util.DeviceIdUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ComnUtil {

    /**
     * Same tag format as getLanguage, but taken from the locale currently chosen in the app
     * through LanguageM rather than the system locale.
     */
    public static String getAppLanguage() {
        Locale locale = LanguageM.get().getCurLocale();

        return getLanguageTag(locale);
    }

    public static String getLanguage() {
        Locale locale = LanguageM.get().getSystemLocale();

        return getLanguageTag(locale);
    }

    // 中文区分简体（zh-hans）与繁体（zh-hant）
    public static String getLanguageTag(Locale locale) {
        // The country is dropped for every language except Chinese, so Locale.FRANCE yields "fr".
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Only country CN maps to "-hans"; zh_TW, zh_HK and a bare zh locale with an empty country
        // all yield "zh-hant".
        if (TextUtils.equals(language, "zh")) {
            return language + (TextUtils.equals(country, "CN") ? "-hans" : "-hant");
        }

        return language;
    }

    /**
     * Unlike getLanguageTag, Chinese locales return the country code alone, e.g. zh_TW gives "TW"
     * and a bare zh gives ""; other languages return the lower-cased language code.
     */
    public static String getAppLanguageCompat() {
        Locale locale = LanguageM.get().getCurLocale();
        String language = locale.getLanguage().toLowerCase();
        if (language.startsWith("zh")) {
            return locale.getCountry();
        }

        return language;
    }

    /**
     * The date suffix in yyyyMMdd form makes the key change once per calendar day, so each value
     * stored under it applies to one day.
     */
    public static String appendTimeKey(String key) {
        return key + TimeUtils.date2String(new Date(), "yyyyMMdd");
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MApp.getContext()).areNotificationsEnabled();
    }

    /**
     * Opens the system app-details screen for this package; unlike goEmail, an exception from
     * startActivity is not caught here and reaches the caller.
     */
    public static void goToSetting(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only mail apps; the recipient, subject and body are
     * fixed, and any failure, such as no mail app installed, is printed and ignored.
     */
    public static void goEmail(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse("mailto:support@app.example");
            intent.setData(uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
            intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isGoogleChannel compares this manifest meta-data value against "googleplay".
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * Country of the resource configuration's locale; it is empty when that locale has no country.
     */
    public static String getCountry(Context mContext) {
        return mContext.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Returns "" only when the package itself is not found; a key missing from the meta-data
     * bundle gives null from Bundle.getString.
     */
    public static String getMetaData(Context context, String s) {
        String value;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(s);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = "";
        }
        return value;

    }

    /**
     * Yields 32 hex characters: a random UUID with its four hyphens removed.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Runs the task at once on the main thread, otherwise posts it to the main looper, so a caller
     * on another thread cannot assume it has run when this returns.
     */
    public static void ensureMainThreadTask(Runnable task) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * Decodes with the platform default charset, and readLine drops line breaks without re-adding
     * them, so a file holding "a\nb" yields "ab". After an IOException, whatever text was read so
     * far (possibly "") is returned.
     */
    public static String getStrFromAsset(String fileName, Context mContext) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        try {
            InputStream is = mContext.getAssets().open(fileName);
            isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * Uses the application context from Utils.getApp(), so no Activity is needed; the clip is
     * plain text with an empty label.
     */
    public static void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("", content));
    }

    /**
     * A negative w or h selects 96% of the intrinsic size, truncated, so an intrinsic width of 50
     * gives 48; other values are used as given. The same drawable, or null, is returned so the
     * call can be nested inside setCompoundDrawables, which needs bounds already set.
     */
    public static Drawable setDrawBound(Drawable iv, int w, int h) {
        if (iv != null) {
            int iw = 0, ih = 0;
            if (w < 0) {
                iw = (int) (iv.getIntrinsicWidth() * 0.96f);
            } else {
                iw = w;
            }
            if (h < 0) {
                ih = (int) (iv.getIntrinsicHeight() * 0.96f);
            } else {
                ih = h;
            }
            iv.setBounds(0, 0, iw, ih);
        }
        return iv;
    }

    /**
     * Each digit gets its own 1.5x size span and every other character keeps its size, so "12 min"
     * enlarges only "1" and "2"; null or empty input returns null.
     */
    public static SpannableString expandNum(String numS) {
        if (TextUtils.isEmpty(numS)) {
            return null;
        }
        SpannableString ss = new SpannableString(numS);
        char[] chars = numS.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                ss.setSpan(new RelativeSizeSpan(1.5f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Pads a single digit to two characters: 5 gives "05", while 42 and 125 are returned
     * unchanged.
     */
    public static String fixZero(long v) {
        if (v < 10) {
            return "0" + v;
        }
        return String.valueOf(v);
    }

    /**
     * time is in milliseconds: 125000 gives m = 2 and s = 5, passed as "02" and "05" to the
     * format_time resource. Minutes do not roll over into hours, so 3900000 ms gives "65".
     */
    public static String formatTime(long time) {
        long m = time / 60000;
        long s = time % 60000 / 1000;
        return ResourceUtil.getString(R.string.format_time, fixZero(m), fixZero(s));
    }

    /**
     * Copies an asset into the private "music" directory and returns the copy's absolute path. A
     * file already there is reused without rewriting, even if the asset has since changed. Returns
     * null when no file exists after the attempt.
     */
    public static String getAssetsFilePath(Context context, String fileName) {
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            File filesDir = context.getDir("music", Context.MODE_PRIVATE);
            file = new File(filesDir.getAbsolutePath() + "/" + fileName);
            // fos stays null when the file already exists, which skips the copy loop below.
            if (!file.exists()) {
                fos = new FileOutputStream(file);
            }
            if (fos != null) {
                byte[] buf = new byte[1024];
                int length;
                while ((length = is.read(buf)) > 0) {
                    fos.write(buf, 0, length);
                }
                fos.flush();
                fos.close();
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams are still held, including after an IOException in the
            // middle of the copy.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Computes a Base64 SHA-1 digest of each signing certificate of this package; any exception is
     * swallowed.
     */
    public static void getHashKey() {
        try {
            PackageInfo info = MApp.getContext().getPackageManager()
                    .getPackageInfo(MApp.getContext().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only null changes, to ""; every other value, including "", is returned as it is.
     */
    public static String convertNull(String src) {
        if (null == src) {
            return "";
        }
        return src;
    }

    @LayoutRes
    public static int getLayoutId(@NonNull Object provider) {
        LayoutId builder = provider.getClass().getAnnotation(LayoutId.class);
        if (null == builder) {
            throw new RuntimeException("the class (" + provider.getClass() +
                    ") missing the builder with @LayoutId");
        }
        return builder.value();
    }

    /**
     * getStr and getInt both read the fixed key "id"; a null bundle gives null or 0, and a missing
     * key gives Bundle's defaults, which are also null and 0.
     */
    public static String getStr(Bundle b) {
        try {
            return b == null ? null : b.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getInt(Bundle b) {
        try {
            return b == null ? 0 : b.getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Collects manufacturer and model, OS version, the system and app language tags, the channel
     * and the device id into one JSON object. A failed device-id lookup leaves "deviceId" as "",
     * and any other exception returns "" rather than partial JSON.
     */
    public static String getClientVo() {

        String json = "";
        try {
            String osVersion = Build.VERSION.RELEASE;
            Map<String, String> map = new HashMap<>();
            map.put("appVersionCode", "0.4.2");
            map.put("brand", Build.MANUFACTURER + " " + Build.MODEL);
            map.put("osType", "Android");
            map.put("osVersion", ComnUtil.convertNull(osVersion) + "");
            map.put("appSystemLanguage", ComnUtil.convertNull(ComnUtil.getLanguage()) + "");
            map.put("appLanguage", ComnUtil.convertNull(ComnUtil.getAppLanguage()) + "");
            map.put("channel", ComnUtil.convertNull(ComnUtil.getChannel(MApp.getContext())) + "");
            String mAndroidId = "";
            try {
                mAndroidId = DeviceIdUtil.getDeviceId(MApp.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("deviceId", mAndroidId);
            json = GsonUtils.toJson(map);
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Blends each ARGB channel as begin + (end - begin) * rate, truncated to int: rate 0 gives
     * start and 1 gives end, and red going from 0 to 255 at rate 0.5 gives 127.
     */
    public static int getCurrentColor(int start, int end, float rate) {
        int beginR = Color.red(start);
        int endR = Color.red(end);
        int beginG = Color.green(start);
        int endG = Color.green(end);
        int beginB = Color.blue(start);
        int endB = Color.blue(end);
        int beginA = Color.alpha(start);
        int endA = Color.alpha(end);

        int retA = (int) ((endA - beginA) * rate + beginA);
        int retR = (int) ((endR - beginR) * rate + beginR);
        int retG = (int) ((endG - beginG) * rate + beginG);
        int retB = (int) ((endB - beginB) * rate + beginB);
        return Color.argb(retA, retR, retG, retB);
    }

    /**
     * Starts a view of a fixed custom-scheme URI; returns true when startActivity succeeds and
     * false when it throws, e.g. when no installed app handles the scheme.
     */
    public static boolean joinQQGroup(Activity mContext) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq"
                        + ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for an exact "googleplay" match; a null or "" channel gives false.
     */
    public static boolean isGoogleChannel() {
        String c = getChannel(MApp.getContext());
        return TextUtils.equals("googleplay", c);
    }

    /**
     * Resolves the default home activity. With several launchers and no default set, resolution
     * lands on the platform chooser in package "android", reported as ""; null means resolution
     * found nothing or threw.
     */
    public static String getLauncherPkg() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo info = MApp.getContext().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                if (info.activityInfo.packageName.equals("android")) {
                    return "";
                }
                return info.activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
