package com.ixlatro.androidSDK.utility;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Util {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Util() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Now, in the format findDifference reads.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Whole hours from the given time (as written by getCurrentDate) until now; negative for a time
     * in the future, and -1 when the text cannot be read.
     */
    public static long findDifference(String dateTime) {
        try {
            Date then = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(dateTime);
            return (System.currentTimeMillis() - then.getTime()) / (60 * 60 * 1000);
        } catch (ParseException e) {
            return -1;
        }
    }
}
