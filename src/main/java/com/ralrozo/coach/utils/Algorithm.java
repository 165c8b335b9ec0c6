/*
 * Numeric helpers for display: a lazily created shared instance, a fat-burning estimate rounded
 * half-up to two decimals, and string formatters that round, truncate, pad or split decimal
 * values. The string-based methods treat null or empty input as zero, and several turn an all-zero
 * result into "0". Pace formatting uses the two-decimal rounding of getDecimal and then splits the
 * result at the dot.
 */
package com.ralrozo.coach.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Algorithm {

    private static Algorithm algorithm;

    /**
     * Synchronized so that two threads calling for the first time cannot create two instances. The
     * methods keep no state, so the instance only serves as an access point.
     */
    public static synchronized Algorithm getInstances() {
        if (algorithm == null)
            algorithm = new Algorithm();

        return algorithm;
    }

    /**
     * 燃脂量：心率（为0时按60计）× 体重 × 1.036，四舍五入保留两位小数
     */
    public double getFatBurning(float bpm, double wight) {
        // A zero heart rate counts as 60, so bpm 0 and weight 50 give 60 × 50 × 1.036, which
        // rounds to 3108.0.
        if (bpm == 0) bpm = 60;
        double w = bpm * wight * 1.036;
        Double od = new Double(w);
        // Going through Double.toString makes the rounding act on the shortest decimal text, not
        // the exact binary value: 2.675 becomes 2.68 here, whereas new BigDecimal(2.675) would
        // round to 2.67.
        String daut = od.toString();
        BigDecimal big = new BigDecimal(daut);
        BigDecimal bigFixed = big.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigFixed.doubleValue();
    }

    /**
     * 获取保留两位小数点的字符串
     *
     * @param value 浮点数
     * @return
     */
    public String getSaveTwoPointDoubleToString(double value) {
        if (value == 0) {
            return "0";
        }
        String number = "0";
        try {
            // DecimalFormat uses the default locale's symbols and HALF_EVEN rounding, so 0.125
            // gives "0.12". A result of "0.00", such as from 0.004, is then shown as "0".
            number = new DecimalFormat("##0.00").format(value);
            if (number.equalsIgnoreCase("0.00")) {
                number = "0";
            }
        } catch (Exception e) {

        }
        return number;
    }


    /**
     * 获取保留一位小数点的字符串
     *
     * @param value 浮点数
     * @return
     */
    public String getSaveOnePointDoubleToString(double value) {
        if (value == 0) {
            return "0";
        }
        String number = "0";
        try {
            number = new DecimalFormat("##0.0").format(value);
            if (number.equalsIgnoreCase("0.0")) {
                number = "0";
            }
        } catch (Exception e) {

        }
        return number;
    }

    public String getDecimal(double paraDouble, int num) {
        // BigDecimal.valueOf also starts from Double.toString, and rounding is half-up: 1.25 with
        // num 1 gives "1.3", and 3 with num 2 gives "3.00".
        return BigDecimal.valueOf(paraDouble).setScale(num, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 保证精确到小数点后一位
     *
     * @param data
     * @return
     */
    public String getDecimalOne(String data) {
        String value = getDecimal(data, 1);
        if (TextUtils.isEmpty(value)) {
            value = "0";
        } else if ("0.0".equalsIgnoreCase(value)) {
            value = "0";
        }
        return value;
    }


    /**
     * 小数点精确
     *
     * @param data
     * @param num
     * @return
     */
    public String getDecimal(String data, int num) {
        // Null or empty input is rounded as zero, so num 2 gives "0.00". Text that Double.valueOf
        // cannot parse, such as "abc", is caught and returns a bare "0".
        if (TextUtils.isEmpty(data)) {
            data = "0";
        }
        try {
            double cc = Double.valueOf(data);
            String value = getDecimal(cc, num);
            return value;
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * 截取到小数点后 y 位（不四舍五入），如20.55
     *
     * @param data
     * @param y
     * @return
     */
    public String getDecimalNoS(String data, int y) {
        String value = "0";
        try {
            if (TextUtils.isEmpty(data) || Double.valueOf(data) == 0) {
                return "0";
            }
            if (!data.contains(".")) {
                data += ".";
            }
            // Padding with y zeros keeps the cut inside the string. "20.5" with y 2 becomes
            // "20.500" and is cut to "20.50", "20" becomes "20.00", and "20.559" is truncated to
            // "20.55" without rounding.
            for (int i = 0; i < y; i++) {
                data += "0";
            }
            value = data.substring(0, data.indexOf(".") + y + 1);
        } catch (Exception ex) {
        }
        return value;
    }


    /**
     * 获取整数部分，如20.55
     * 查找.之前的值
     *
     * @param data
     * @return
     */
    public String getInt(String data) {
        if (TextUtils.isEmpty(data)) {
            data = "0";
        }
        String value = data;
        int x = data.indexOf(".");
        // An index below 1 covers both a missing dot and a leading dot, and in both cases the
        // input is returned unchanged. "20" stays "20", while "20.55" gives "20".
        if (x < 1) {
            return value;
        }
        value = data.substring(0, x);
        return value;
    }


    /**
     * 精确小数点到后两位
     *
     * @param data
     * @return
     */
    public String getDecimalAndE(double data) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data);
    }

    /**
     * 格式化配速的值
     *
     * @param data
     * @return
     */
    public String getPaceDecimal(String data) {
        if (TextUtils.isEmpty(data)) {
            data = "0";
        }
        // Unparseable text is not caught here, so the NumberFormatException from Double.valueOf
        // reaches the caller.
        double cc = Double.valueOf(data);
        return getPaceDecimal(cc);
    }

    /**
     * 格式化配速的值
     *
     * @param data
     * @return
     */
    public String getPaceDecimal(double data) {
        // The digits after the dot are shown directly as the seconds field. For example, 5.3
        // rounds to "5.30" and gives "5'30''", and 12.5 gives "12'50''".
        String p = getDecimal(data, 2);
        int x = p.indexOf(".");
        if (x < 1) {
            x = p.length();
        }
        String value = "";
        int y = 2;
        for (int i = 0; i < y; i++) {
            p += "0";
        }
        // Any value with more than two characters before the dot, such as 123.4 as "123.40",
        // becomes the fixed text "99'99''".
        if (x > 2) {
            return "99'99''";
        }
        String min = p.substring(0, x);
        String s = p.substring(x + 1, x + y + 1);
        value = min + "'" + s + "''";
        return value;
    }


    /**
     * 获取小数点后 y 位，如20.55
     * 查找.之后的值
     *
     * @param data
     * @param y
     * @return
     */
    public String getPoint(String data, int y) {
        if (TextUtils.isEmpty(data)) {
            data = "0";
        }
        String value = "0";
        int x = data.indexOf(".");
        if (x < 1) {
            x = data.length();
            data += ".";
        }
        for (int i = 0; i < y; i++) {
            data += "0";
        }
        value = data.substring(x + 1, x + y + 1);
        return value;
    }


    /**
     * 获取小数点后两位
     *
     * @param data
     * @return
     */
    public String getPoint(double data) {
        // US symbols fix '.' as the decimal separator in any locale, and commas only group the
        // integer part. For example, 1234.567 formats as "1,234.57", and the method returns "57".
        String b = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data);
        if (TextUtils.isEmpty(b)) {
            b = "0";
        }
        int x = b.indexOf(".");
        if (x < 1) {
            x = b.length();
            b += ".";
        }
        String value = "0";
        int y = 2;
        for (int i = 0; i < y; i++) {
            b += "0";
        }
        value = b.substring(x + 1, x + 3);
        return value;
    }


}
