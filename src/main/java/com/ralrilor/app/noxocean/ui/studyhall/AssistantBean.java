/*
 * Plain holder for one card in the assistant grid: resource ids for its icon, title and
 * description, whether taps act, a navigation action id where 0 means none, a user count, a colour
 * and an optional analytics event key.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class AssistantBean {

    @DrawableRes
    public int drawId;
    @StringRes
    public int nameId;
    @StringRes
    public int desId;
    public boolean enable;
    @IdRes
    public int actionId;
    public int size;
    public int color;
    public String dotKey;

    public AssistantBean(@DrawableRes int drawId, @StringRes int nameId, @StringRes int desId, boolean enable, @IdRes int actionId, int size, int color, String dotKey) {
        this.drawId = drawId;
        this.nameId = nameId;
        this.desId = desId;
        this.enable = enable;
        this.actionId = actionId;
        this.size = size;
        this.color = color;
        this.dotKey = dotKey;
    }
}
