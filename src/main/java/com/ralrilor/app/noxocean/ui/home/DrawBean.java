/*
 * Holds a drawable resource id, two string resource ids and a log key as public mutable fields;
 * the constructor copies its four arguments in order.
 */
package com.ralrilor.app.noxocean.ui.home;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class DrawBean {
    @DrawableRes
    public int drawId;
    @StringRes
    public int infoId;
    @StringRes
    public int linkId;
    public String logKey;

    public DrawBean(int drawId, int infoId, int linkId, String logKey) {
        this.drawId = drawId;
        this.infoId = infoId;
        this.linkId = linkId;
        this.logKey = logKey;
    }
}
