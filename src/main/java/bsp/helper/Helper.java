package bsp.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A class providing general helper functions (sleeping, dates, map fields, parsing).
 */
public class Helper {
    
    /**
     * Protected constructor; the class only has static methods.
     */
    protected Helper() {
        // exists to defeat instantiation.
    }


    /**
     * Sleep.
     *
     * @param time the time
     * @return true, if successful
     */
    static public boolean sleep(int time) {
        boolean retVal = false;

        try {
            Thread.sleep(time);
            // Returns false when the thread is interrupted before the time elapses.
            retVal = true;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }




     /**
     * Returns instance of class from the given fully qualified string class name.
     * Returns null in case not found or exception occurs.
     *
     * @param className The class name to return instance of.
     * @return the instance from class
     */
    static public Object getInstanceFromClass(String className) {

        Object obj = null;

        try {

            // The class needs an accessible no-argument constructor. The listed exceptions give
            // null; anything the constructor itself throws is passed on by newInstance.
            Class<?> c = Class.forName(className);
            obj = c.newInstance();

            return obj;
        }
        catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * Returns Date instance returned from string and format given.
     *
     * @param dateStr the date string
     * @param format the format
     * @return date instance
     */
    static public Date getDateFromString(String dateStr, String format) {

        Date date = null;

        try {
            
            DateFormat formatter;
            // SimpleDateFormat uses the default locale and time zone, and a malformed pattern
            // throws IllegalArgumentException, which is not caught. parse reads from the start of
            // dateStr and ignores trailing text. A parse failure returns null.
            formatter = new SimpleDateFormat(format);
            date = formatter.parse(dateStr);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date;
    }

    /**
     * Returns Calendar instance returned from string and format given.
     *
     * @param dateStr the date string
     * @param format the format
     * @return calendar instance
     */
    static public Calendar getCalendarFromString(String dateStr, String format) {

        Calendar cal = null;

        try {

            DateFormat formatter;
            formatter = new SimpleDateFormat(format);
            Date date = formatter.parse(dateStr);
            // The calendar is only created after a successful parse, so failure gives null, never
            // a calendar set to the current time.
            cal = Calendar.getInstance();
            cal.setTime(date);

        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }

        return cal;
    }

    
    /**
     * Parses the string form of a date using the given format.
     *
     * @param time the date
     * @param format the format
     * @return the parsed date
     */
    static public Date convertDate(Date time, String format) 
    {
        DateFormat tmpDateFormat = new SimpleDateFormat(format);
        Date newDate = null;
        
        try {
            // Date.toString always has the form "EEE MMM dd HH:mm:ss zzz yyyy". The format must
            // describe that text, or the result is null.
            newDate = tmpDateFormat.parse(time.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return newDate;
    }

    
    /**
     * Convert calendar to properly formatted string.
     *
     * @param time the time
     * @param format the format
     * @return the string
     */
    static public String convertDateToStringBipin( Calendar time, String format ) {
        
        String retVal = null;
        StringBuffer str = new StringBuffer(250);
        String[] months =
        {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };
        
        
        int year = time.get( Calendar.YEAR );
        // Calendar.MONTH is zero-based, which lets it index months directly: 0 is "Jan".
        int month = time.get( Calendar.MONTH );
        int day = time.get( Calendar.DAY_OF_MONTH );
        String sday;
        
        // The day is padded to two digits, so 7 becomes "07". The year is not padded.
        if (day < 10) {
            sday = "0" + day;
        }
        else {
            sday = String.valueOf(day);
        }
        
        
        // Only the two patterns below are recognised; any other format leaves the buffer empty and
        // returns null. For example, day 7 with month index 0 gives "07-Jan-" followed by the
        // year.
        if ("dd-MMM-yyyy".equals(format)) {
            
            str.append(sday).append("-").append(months[month]).append("-").append(year);
            
        }
        else if ("yyyy-MMM-dd".equals(format)) {
            str.append(year).append("-").append(months[month]).append("-").append(sday);
        }
        
        if (str.length() > 0) retVal = str.toString();

        return(retVal);
    }

    
    /**
     * Convert a date to string using specified format
     *
     * @param date the date
     * @param format the format
     * @return the string
     */
    static public String convertDateToString(Date date, String format) {

        // Format the current time.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String str = formatter.format(date);

        return str;
    }
    
    /**
     * Convert a calendar time to string using specified format
     *
     * @param time the calendar date time
     * @param format the format
     * @return the string
     */
    static public String convertCalendarToString(Calendar time, String format) {

        Date date = time.getTime();
        
        // Format the current time.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String str = formatter.format(date);
        
        return str;
    }    

    
    /**
     * Gets the bool field default value.
     *
     * @param lhm the hashmap
     * @param key the key
     * @param defValue the default value
     * @return the bool field default
     */
    public static boolean getBooleanFieldDefault(LinkedHashMap<String, Boolean> lhm, 
                                                 String key, boolean defValue) {
        boolean retVal = defValue;

        if (lhm.containsKey(key))
        {
            // A key mapped to null passes containsKey, and unboxing it throws
            // NullPointerException.
            retVal = lhm.get(key);
        }

        return retVal;
    }


    /**
     * Used to get boolean field from hashmap.
     * 
     * @param lhm HashMap instance
     * @param key Key in hashmap to refer to the field.
     * @return Returns boolean field.
     */
    public static boolean getBooleanField(LinkedHashMap<String, Boolean> lhm, String key) {
        return getBooleanFieldDefault(lhm, key, false);
    }


    /**
     * Gets the string field default value.
     *
     * @param lhm the hash map
     * @param key the key
     * @param defValue the default value
     * @return the string field default
     */
    public static String getStringFieldDefault(LinkedHashMap<String, String> lhm,
                                              String key, String defValue) {
        String retVal = defValue;

        if (lhm.containsKey(key)) {
            // A key mapped to null returns null, not defValue.
            retVal = lhm.get(key);
        }

        return retVal;
    }
    
    /**
     * Returns string field instance from hashmap.
     *
     * @param lhm HashMap instance
     * @param key Key in hashmap to refer to the field.
     * @return Returns string field.
     */
    public static String getStringField(LinkedHashMap<String, String> lhm, String key) {
        return getStringFieldDefault(lhm, key, null);
    }


    /**
     * Gets the integer field default.
     *
     * @param lhm the hash map
     * @param key the key
     * @param defValue the default value
     * @return the integer field default
     */
    public static int getIntegerFieldDefault(LinkedHashMap<String, Integer> lhm, String key, int defValue) {
        int retVal = defValue;

        if (lhm.containsKey(key)) {
            // As with booleans, a key mapped to null throws NullPointerException on unboxing.
            retVal = lhm.get(key);
        }

        return retVal;
    }

    /**
     * Returns integer field instance from hashmap.
     *
     * @param lhm HashMap instance
     * @param key Key in hashmap to refer to the field.
     * @return Returns integer field.
     */
    public static int getIntegerField(LinkedHashMap<String, Integer> lhm, String key) {
        return getIntegerFieldDefault(lhm, key, 0);
    }


    /**
     * Function to determine if the string parameter represents
     * a double value.
     * @param value Value to be checked if double.
     * @return True if the value is double.
     */
    public static boolean isStringADouble(String value) {
        boolean retVal = false;

        try
        {
            // parseDouble also accepts surrounding whitespace, "NaN", "Infinity" and suffixes such
            // as "1d". A null value throws NullPointerException, which is not caught.
            Double.parseDouble(value);

            retVal = true;
        }
        catch (NumberFormatException e)
        {
            // not a double; result stays false
        }

        return retVal;
    }

    /**
     * Function to determine if the string parameter represents
     * an integer value.
     * @param value Value to be checked if integer.
     * @return True if the value is integer.
     */
    public static boolean isStringAnInteger(String value) {
        boolean retVal = false;

        try
        {
            // parseInt rejects whitespace and values beyond int range, such as "2147483648". Null
            // raises NumberFormatException here, so it returns false.
            Integer.parseInt(value);

            retVal = true;
        }
        catch (NumberFormatException e)
        {
            // not an integer; result stays false
        }

        return retVal;
    }

    public static long getCalendarTimeMilliSeconds() {
        // Both time methods give milliseconds since the Unix epoch; this one builds a Calendar to
        // get it.
        return Calendar.getInstance().getTimeInMillis();
    }

    public static long getSystemTimeMilliSeconds() {
        return System.currentTimeMillis();
    }
    
}
