/*
 * Formats and parses dates and durations, reading the clock through System.currentTimeMillis and
 * Calendar.getInstance. Callers share one object from getInstance. The getNowYear/getNowTime
 * family reuses a single lazily created SimpleDateFormat field and applies its own pattern on
 * every call, while the other methods build a fresh formatter each time. Parsing helpers turn
 * "yyyy-MM-dd[ HH:mm:ss]" strings into epoch milliseconds, and compareDate counts days or months
 * by stepping a Calendar forward. Duration helpers split seconds or milliseconds into zero-padded
 * clock fields through unitFormat or DecimalFormat.
 */
package com.ralrozo.coach.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public  class TimeUtil {
	/**
	 * Shared by the getNow... methods; each applies its pattern right before formatting, so none
	 * can rely on the pattern another call left behind.
	 */
	private SimpleDateFormat	sdf = null;
	/**
	 * Synchronized so concurrent first calls create only one instance; the field it fills is
	 * declared at the end of the class.
	 */
	public static synchronized TimeUtil getInstance() {
		if (instance == null) {
			instance = new TimeUtil();
		}
		return instance;
	}

	/**
	 * 根据时间戳获取当前年
	 *
	 * @return
	 */
	public int getNowYear() {
		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		sdf.applyPattern("yyyy");
		// Formats the current time as a four-digit year string and parses it back to an int.
		return Integer.valueOf(sdf.format(System.currentTimeMillis()));
	}
	public String getNowTimeYear() {

		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		// Seventeen digits down to milliseconds, giving a compact stamp that sorts in time order.
		sdf.applyPattern("yyyyMMddHHmmssSSS");
		return  sdf.format(System.currentTimeMillis());

	}
	public String getNowTimeSS() {
		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		return  sdf.format(System.currentTimeMillis());
	}
	public String getNowTimeyyyyMMdd(long time) {
		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		sdf.applyPattern("yyyy-MM-dd");
		// Zero or negative input returns a fixed placeholder date instead of formatting; the
		// pattern above is applied first either way.
		if(time<1){
			return "2000-01-01";
		}
		return  sdf.format(time);
	}

	public String getNowTimeSS(long time) {
		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		if(time<1){
			return "2000-01-01 00:00:00";
		}
		return  sdf.format(time);
	}

	public  String getformTime(String time){

		// Accepts only a 19-character string containing a dash, i.e. the "yyyy-MM-dd HH:mm:ss"
		// shape; substring(5, 16) keeps "MM-dd HH:mm" and dashes become slashes, giving "MM/dd
		// HH:mm".
		if(!TextUtils.isEmpty(time) && time.contains("-") && time.length()==19){
			return time.substring(5, 16).replace("-", "/");
		}
		return "";
	}
	public String getNowTimeS(long time) {
		if (sdf == null) {
			sdf = new SimpleDateFormat();
		}
		sdf.applyPattern("yyyy-MM-dd HH:mm");
		// Unlike the two methods above there is no time < 1 check, so 0 is formatted as the epoch
		// in the device time zone.
		return  sdf.format(time);
	}

	private Date stringToDate(String dateStr, String formatStr)
			throws ParseException {
		// A new formatter per call; text that does not match the pattern throws ParseException,
		// which propagates to the caller.
		DateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.parse(dateStr);
	}


	/**
	 * Epoch milliseconds for a "yyyy-MM-dd HH:mm:ss" string, read in the default time zone.
	 */
	public long stringToLong( String dateStr) throws ParseException {
		Date date = stringToDate(dateStr, "yyyy-MM-dd HH:mm:ss");
		if (date == null) {
			return 0;
		} else {
			long l = date.getTime();
			return l;
		}
	}

	public long stringToLong2( String dateStr) throws ParseException {
		// Date-only pattern, so the result is midnight of that day in the default time zone.
		Date date = stringToDate(dateStr, "yyyy-MM-dd");
		if (date == null) {
			return 0;
		} else {
			long l = date.getTime();
			return l;
		}
	}
	/**
	 *
	 * @param  letime  毫秒值
	 * @return
	 */
	public String remainerTime(long letime) {
		// Whole minutes elapsed since letime, via timeParseMin; a letime in the future gives a
		// negative count.
		long valueTime = System.currentTimeMillis()-letime;
		return timeParseMin(valueTime);
	}
	public String remainerTimeMM(long letime) {
		long valueTime = System.currentTimeMillis()-letime;
		// Elapsed milliseconds go to secToMSTimeP, which divides by 1000 first; a future letime
		// yields "00:00".
		return secToMSTimeP(valueTime);
	}
	public String getAgeTime(String birthDay) {
		// Month count first, with the day part of both dates ignored; a birth date in the current
		// month gives 0, so the day count plus "天" is returned instead.
		int ageTime = compareDate(birthDay, null, 1);

		if (ageTime == 0) {
			return compareDate(birthDay, null, 0) + "天";

		} else {
			return compareDate(birthDay, null, 1) + "月 ";
		}
	}

	public String getAgeTimeDay(String birthDay) {
		int ageTimeDay = compareDate(birthDay, null, 0);
		return ageTimeDay+"";
	}

	/**
	 * 得到两个日期间的天数 n:0 返回天数,1返回月,2返回年
	 */
	@SuppressLint("SimpleDateFormat")
	private int compareDate(String date1, String date2, int n) {// yyyy-MM-dd
		String[] alpha = { "天", "月", "年" };
		int count = 0;
		String pattern = "yyyy-MM-dd";
		// With n == 1 the pattern stops at the month, so the day in date1 is ignored and the loop
		// steps by whole months.
		if (n == 1)
			pattern = "yyyy-MM";
		if (date2 == null) {
			// A null second date means today in "yyyy-MM-dd" form.
			date2 = getCurrentDate();
		}

		SimpleDateFormat formater = new SimpleDateFormat(pattern);

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// A parse failure is only logged, leaving that calendar at the current time.
		try {
			c1.setTime(formater.parse(date1));
			c2.setTime(formater.parse(date2));
		} catch (Exception e3) {
			Log.v("", "wrong occured");
		}
		// Counts steps while c1 <= c2, then subtracts one: equal dates give 0, and a date1 three
		// days before date2 loops four times, giving 3. If date1 is already after date2 the result
		// is -1.
		while (!c1.after(c2)) {
			count++;
			if (n == 1) {
				c1.add(Calendar.MONTH, 1);
			} else {
				c1.add(Calendar.DATE, 1);
			}
		}

		count = count - 1;
		if (n == 2) {
			// n == 2 turns the day count into years by integer division, e.g. 730 days gives 2.
			count = count / 365;
		}
		return count;
	}

	/**
	 * Days from today until date1 in "yyyy.MM.dd", counting today as one: today gives 1, tomorrow
	 * 2, yesterday 0. If date1 fails to parse, calendar stays at now, the difference is under a
	 * day, and the result is 1.
	 */
	public int compareDateDay(String date1) {

		String todayS = getCurrentDate2();
		Date birthDate = null;
		Date todayDate = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

		try {
			birthDate = format.parse(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			todayDate = format.parse(todayS);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		GregorianCalendar calendar = new GregorianCalendar();
		GregorianCalendar todayCal = new GregorianCalendar();
		if (birthDate != null)
			calendar.setTime(birthDate);
		todayCal.setTime(todayDate);
		long milliSecond = calendar.getTimeInMillis()
				- todayCal.getTimeInMillis();
		// The division is on longs, so partial days drop toward zero before ceil; +1 adds the
		// current day.
		int days = (int)Math.ceil(milliSecond / 1000 /3600 / 24)+1;//多看的一天
		return days;
	}

	/**
	 * 获取当前日期 2018-02-01
	 *
	 * @return
	 */
	public String getCurrentDate() {
		String timestamp = "";
		Calendar cal = Calendar.getInstance();
		Date date0 = cal.getTime();
		SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd");
		timestamp = format0.format(date0);
		return timestamp;
	}

	/**
	 * 获取当前日期 20180801
	 *
	 * @return
	 */
	public String getCurrentDateNoSymbol() {
		String timestamp = "";
		Calendar cal = Calendar.getInstance();
		Date date0 = cal.getTime();
		SimpleDateFormat format0 = new SimpleDateFormat("yyyyMMdd");
		timestamp = format0.format(date0);
		return timestamp;
	}

	/**
	 * 拼接日期为 yyyy-MM-dd
	 *
	 * @param year
	 *            时间年
	 * @param month
	 *            时间月
	 * @param day
	 *            时间日
	 * @return
	 */
	public String getDateForm(int year, int month, int day) {
		// Pads month and day to two digits, e.g. (y, 3, 5) gives "y-03-05" and (y, 12, 5) gives
		// "y-12-05".
		if (month < 10) {
			return String.valueOf(year) + "-0" + month + "-"
					+ (day < 10 ? "0" + day : day);
		}
		return (new StringBuilder()).append(String.valueOf(year)).append("-")
				.append(month).append("-").append(day < 10 ? "0" + day : day)
				.toString();
	}

	public String getCurrentDate1() {
		String timestamp = "";
		Calendar cal = Calendar.getInstance();
		Date date0 = cal.getTime();
		SimpleDateFormat format0 = new SimpleDateFormat("yyyy年MM月dd日");
		timestamp = format0.format(date0);
		return timestamp;
	}

	public String getCurrentDate_() {
		String timestamp = "";
		Calendar cal = Calendar.getInstance();
		Date date0 = cal.getTime();
		SimpleDateFormat format0 = new SimpleDateFormat("yyyy_MM_dd");
		timestamp = format0.format(date0);
		return timestamp;
	}

	public String getCurrentDate2() {
		String timestamp = "";
		Calendar cal = Calendar.getInstance();
		Date date0 = cal.getTime();
		SimpleDateFormat format0 = new SimpleDateFormat("yyyy.MM.dd");
		timestamp = format0.format(date0);
		return timestamp;
	}


	/**
	 * 获取 i 天前的日期
	 *
	 * @param i

	 * @return
	 */
	public String getFetureDate(int i) {

		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so a DAY_OF_YEAR below 1 rolls into the previous year; a
		// negative i moves forward.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i);
		Date date = calendar.getTime();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String dateStr = sdf.format(date);
		Log.e(null,dateStr);
		return dateStr;
	}

	/**
	 * 获取本周周日的
	 */
	public String getWeekLastDay(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 获取当前日期
		Calendar cal = Calendar.getInstance();
		int d = 0;
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); minus one maps Monday..Saturday to 1..6,
		// and Sunday is forced to 7 so the week runs Monday to Sunday.
		if (cal.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
			d = 7;
		} else {
			d =cal.get(Calendar.DAY_OF_WEEK) - 1;
		}
		// Adds 7 - d to reach Sunday, e.g. a Wednesday has d = 3, so +4, and a Sunday has d = 7,
		// so +0.
		cal.add(Calendar.DATE, -d + 7);
		Date m7 = cal.getTime();
		String mon = sdf.format(m7);
		return mon;
	}
	/**
	 * 获取本周周一的
	 */
	public String getWeekFirstDay(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 获取当前日期
		Calendar cal = Calendar.getInstance();
		int d = 0;
		if (cal.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
			d = 7;
		} else {
			d =cal.get(Calendar.DAY_OF_WEEK) - 1;
		}
		// Adds 1 - d to reach Monday, e.g. a Wednesday moves -2 and a Sunday -6.
		cal.add(Calendar.DATE, -d + 1);
		Date m7 = cal.getTime();
		String mon = sdf.format(m7);
		return mon;
	}

	/**
	 * 获取本月最后一天
	 *
	 */
	public String getMontLasthDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// getActualMaximum gives this month's real length, 28 to 31.
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date time = cal.getTime();
		String mon = sdf.format(time);
		return  mon;
	}
	/***
	 * 获取本月第一天
	 */
	public String getMonthFirstDate(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Calendar cal_1 = Calendar.getInstance();// 获取当前日期
		cal_1.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天

		Date time = cal_1.getTime();
		calendar.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
		String firstDay = simpleDateFormat.format(time);
		return firstDay;
	}



	public String timeParseMin(long time) {
		// Integer division truncates to whole minutes, e.g. 150000 ms gives "2".
		return String.valueOf(time / 60000);
	}


	/**
	 * s is seconds, but the output is hours:minutes with the seconds dropped: 3725 gives "01:02",
	 * 150 gives "00:02".
	 */
	public String secToMSTime(float s){
		int time = (int) s;
		String min;
		if (time <= 0)
			return "00:00";
		else {
			int num = time / 60;
			if (num < 60) {// 如果时长小于一个小时
				min = "00:" + unitFormat(num);
			} else {// 如果时长超过1个小时
				int hour = num / 60;
				int min1 = num % 60;
				min = unitFormat(hour) + ":" + unitFormat(min1);
			}
		}
		return min;
	}
	public String msecToMSTimeP(int s){
		int time = s;
		String min;
		if (time <= 0)
			return "00:00";
		else {
			// No hour field, so minutes may exceed 59: 3725 seconds gives "62:05".
			int num1 = time / 60;
			int num2 = time % 60;
			min=unitFormat(num1) + ":" + unitFormat(num2);

		}
		return min;
	}


	/**
	 * 时间毫秒数转为 00:00
	 * @param s
	 * @return
	 */
	public String secToMSTimeP(float s){
		// Input is milliseconds, truncated to whole seconds: 65400 gives "01:05", and under one
		// second gives "00:00".
		int num = (int) (s/1000);
		String min;
		if (num <= 0)
			return "00:00";
		else {
			int num1 = num / 60;//分
			int num2 = num % 60;//秒
			min=unitFormat(num1) + ":" + unitFormat(num2);
		}
		return min;
	}


	public String secToTime(float s) {
		// The cast truncates fractional seconds before the int overload formats them.
		return secToTime((int)s);
	}
	/**
	 * 秒转为时分秒： 00:00:00
	 *
	 * @param s
	 * @return
	 */
	public String secToTime(int s) {
		int time = s;
		String min;
		if (time <= 0)
			return "00:00:00";
		else {
			int num = time / 60;
			// Under an hour gives "00:mm:ss"; otherwise hours, minutes and leftover seconds, e.g.
			// 3725 gives "01:02:05".
			if (num < 60) {// 如果时长小于一个小时
				int sec = time % 60;

				min = "00:" + unitFormat(num) + ":" + unitFormat(sec);//00:00:00
			} else {// 如果时长超过1个小时
				int hour = num / 60;
				int min1 = num % 60;
				int miao = time - hour * 3600 - min1 * 60;
				min = unitFormat(hour) + ":" + unitFormat(min1) + ":"
						+ unitFormat(miao);//00:00:00
			}
		}
		return min;
	}

	public String unitFormat(int i) {
		String retStr = null;
		// Pads only 0-9; values of 10 or more and negative values are used as they are, so 7 gives
		// "07" and 125 gives "125".
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * 日期转换 MM/dd 到 MM月dd日
	 *
	 * @param time
	 * @return
	 */
	public String monthDaySwitch(String time) {
		if (!TextUtils.isEmpty(time) && time.contains("/")) {
			// Every slash becomes the month string resource and the day resource is appended;
			// input without a slash returns "".
			time = time.replace("/", MyApplication.getInstance().getContext().getString(R.string.month));
			return time + MyApplication.getInstance().getContext().getString(R.string.day);
		}
		return "";
	}

	/**
	 * 毫秒转为分秒： 00:00
	 *
	 * @param s
	 * @return
	 */
	public String getMilToCountDownTime(long s) {
		DecimalFormat decimalFormat = new DecimalFormat("00");
		// Minutes are not capped at 60, so 3725000 ms gives "62:05"; the "00" pattern pads each
		// field to two digits.
		long min = s / 60000;
		long sec = (s % 60000) / 1000;
		String answer = decimalFormat.format(min) + ":" + decimalFormat.format(sec);
		return answer;
	}
	/**
	 * 毫秒转为时分秒： 00:00:00
	 *
	 * @param s
	 * @return
	 */
	public String getMilToCountDownTimeHour(long s) {
		DecimalFormat decimalFormat = new DecimalFormat("00");
		// 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
		long hour = s / (1000 * 3600);
		long min = (s % (1000 * 3600)) / (1000 * 60);
		long sec = (s % (1000 * 60)) / 1000;
		String answer = decimalFormat.format(hour) + ":" + decimalFormat.format(min) + ":" + decimalFormat.format(sec);
		return answer;
	}
	/**
	 * The single instance handed out by getInstance.
	 */
	private static TimeUtil instance;
}
