/*
 * A plain holder for one selectable mode. It keeps resource ids for a drawable, a background
 * color, a name string and a description string, plus an int type, all passed to the constructor.
 * Every field has a matching getter and setter, and the fields are also public.
 */
package com.ralrilor.app.noxocean.ui.home;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class SelectModeBean {

    @DrawableRes
    public int drawId;
    @ColorRes
    public int bgColor;
    @StringRes
    public int name;
    @StringRes
    public int desc;
    /**
     * Unlike the other fields, this one is a plain int with no resource annotation, so it is not
     * checked as a resource id.
     */
    public int type;


    public SelectModeBean(@DrawableRes int drawId, @ColorRes int bgColor, @StringRes int name, @StringRes int desc, int type) {
        this.drawId = drawId;
        this.bgColor = bgColor;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDesc() {
        return desc;
    }

    public int getDrawId() {
        return drawId;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
