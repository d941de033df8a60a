/*
 * Date helpers for age in whole years, a localized years word, a compact elapsed-time label, and
 * yyyy-MM-dd conversion. The string lookups go through CacheApplication's static context, so they
 * need the application to be created first.
 */
package app.cache.util;

import android.content.Context;

import app.cache.CacheApplication;
import app.resources.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils
{

    public static int getAgeYears(Date birthDate)
    {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Moving the birth date forward by the year difference gives this year's birthday. If that
        // birthday is still ahead, one year is taken off, so a difference of 24 with the birthday
        // not yet reached yields 23.
        birth.add(Calendar.YEAR, age);
        if (now.before(birth)) { age -= 1; }
        return age;
    }

    public static String getYearsSuffix(final int age)
    {
        Context context = CacheApplication.getAppContext();
        // Picks one of three resource strings from the last digits. 11 to 14 always take
        // years_old; otherwise last digit 1 takes year, 2 to 4 take ofyear, and 0 or 5 to 9 take
        // years_old. So 21 gives year, 12 gives years_old and 23 gives ofyear.
        int lastTwoDigits = age % 100;
        if (lastTwoDigits >= 11 && lastTwoDigits < 15) {
            return context.getResources().getString(StringResources.years_old);
    }
        int lastDigit = age % 10;
        if (lastDigit == 1) {
            return context.getResources().getString(StringResources.year);
        }
        else if (lastDigit > 1 && lastDigit <= 4) {
            return context.getResources().getString(StringResources.ofyear);
        }
        else if (lastDigit == 0 || lastDigit >= 5) {
            return context.getResources().getString(StringResources.years_old);
        }
        // Reached only for a negative age, whose remainder is negative.
        return "";
    }

    public static String formatElapsed(long elapsedSeconds)
    {
        long secondsPerM = 60;
        long secondsPerH = secondsPerM * 60;
        long secondsPerD = secondsPerH * 24;
        // A month counts as 30 days and a year as 12 such months, which is 360 days.
        long secondsPerMon = secondsPerD * 30;
        long secondsPerYear = secondsPerMon * 12;

        long years = elapsedSeconds / secondsPerYear;
        elapsedSeconds = elapsedSeconds % secondsPerYear;

        long months = elapsedSeconds / secondsPerMon;
        elapsedSeconds = elapsedSeconds % secondsPerMon;

        long days = elapsedSeconds / secondsPerD;
        elapsedSeconds = elapsedSeconds % secondsPerD;

        long hours = elapsedSeconds / secondsPerH;
        elapsedSeconds = elapsedSeconds % secondsPerH;

        long minutes = elapsedSeconds / secondsPerM;
        elapsedSeconds = elapsedSeconds % secondsPerM;

        String elapsedString = "";
        String unitsString = "";
        long units = 0;
        if (0 < years) {
            units = years;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.y);
        }
        else if (0 < months) {
            units = months;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.m);
        }
        else if (0 < days) {
            units = days;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.d);
        }
        else if (0 < hours) {
            units = hours;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.h);
        }
        else if (0 < minutes) {
            units = minutes;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.min);
        }
        else if (0 < elapsedSeconds) {
            units = elapsedSeconds;
            unitsString = CacheApplication.getAppContext().getResources().getString(StringResources.sec);
        }
        // Only the largest nonzero unit is shown. For example, 3700 seconds gives 1 hour and
        // prints as 1 followed by the hour string. Zero or negative input yields an empty string.
        if (0 < units) {
            elapsedString = String.format("%d%s", units, unitsString);
        }
        return elapsedString;
    }

    public static Date parseDate(String dateString)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Returns null after logging when the text does not match the pattern.
            date = formatter.parse(dateString);
            System.out.println(date);
        }
        catch (ParseException ex) { PrLogger.logVerbose(ex.getMessage()); }

        return date;
    }

    public static String formatDate(Date date)
    {
        if (date == null) { return ""; }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The millisecond value is passed as a Number, which DateFormat.format accepts and formats
        // as that instant.
        return formatter.format(date.getTime());
    }
}
