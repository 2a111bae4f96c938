/*
 * Groups bar-chart data, a DetailData list and two pie-chart arrays into one object with plain
 * accessors.
 */
package com.ralrilor.app.noxocean.ui.statistics.bean;

import java.util.List;

public class StatisticData {
    public BaseData barChartData;
    public List<DetailData> detailDataList;
    public int[] pieColors;// 饼状图颜色
    /**
     * Nothing here ties it to pieColors: the two arrays are set separately and their lengths are
     * not checked, so callers pairing them by index must keep the lengths equal.
     */
    public float[] pieValues;


    public BaseData getBarChartData() {
        return barChartData;
    }

    public List<DetailData> getDetailDataList() {
        return detailDataList;
    }

    public int[] getPieColors() {
        return pieColors;
    }

    public float[] getPieValues() {
        return pieValues;
    }

    public void setBarChartData(BaseData barChartData) {
        this.barChartData = barChartData;
    }

    public void setDetailDataList(List<DetailData> detailDataList) {
        this.detailDataList = detailDataList;
    }

    public void setPieColors(int[] pieColors) {
        this.pieColors = pieColors;
    }

    public void setPieValues(float[] pieValues) {
        this.pieValues = pieValues;
    }
}
