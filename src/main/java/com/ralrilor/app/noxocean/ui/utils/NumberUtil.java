/*
 * Rounds doubles to a fixed number of decimals with BigDecimal and turns fractions into
 * whole-number percent strings.
 */
package com.ralrilor.app.noxocean.ui.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * 四舍五入到整数
     */
    public static double format(double value){
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    public static double format(double value, int newScale){
        BigDecimal decimal = BigDecimal.valueOf(value);
        // ROUND_UP moves away from zero whenever a digit is dropped: format(1.201, 2) gives 1.21
        // and format(-1.201, 2) gives -1.21.
        decimal = decimal.setScale(newScale, BigDecimal.ROUND_UP);
        return decimal.doubleValue();
    }

    /**
     * 四舍五入2位小数
     */
    public static double formatPrice(double value){
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499999...,
        // returns 2.67; the Up variant uses valueOf and the decimal string instead.
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    public static double formatPriceUp(double value){
        BigDecimal decimal = BigDecimal.valueOf(value);
        decimal = decimal.setScale(2, BigDecimal.ROUND_UP);
        return decimal.doubleValue();
    }

    public static String convertPercent(float percent){
        // DecimalFormat rounds half to even by default: 0.125f times 100 is 12.5, formatted as
        // "12", giving "12%".
        return Integer.parseInt(new DecimalFormat("0").format(percent * 100)) + "%";
    }
}
