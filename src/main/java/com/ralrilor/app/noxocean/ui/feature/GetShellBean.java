/*
 * Plain holder for one row of the get-shell grid, built by PayViewModel.createShellBean: icon,
 * title, description and button label.
 */
package com.ralrilor.app.noxocean.ui.feature;

import androidx.annotation.DrawableRes;

public class GetShellBean {
    /**
     * Besides giving the icon, GetShellFragment compares this id with drawable ids to decide what
     * the row's button does.
     */
    @DrawableRes
    public int drawId;
    public String title;
    public String desc;
    public String btnName;

    public String getBtnName() {
        return btnName;
    }

    public String getDesc() {
        return desc;
    }

    public int getDrawId() {
        return drawId;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
