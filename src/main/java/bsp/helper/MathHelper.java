package bsp.helper;

import java.text.DecimalFormat;

/**
 * A class providing math helper functions.
 */
public class MathHelper {

    /**
     * Protected constructor; the class is used through its static methods.
     */
    protected MathHelper() {
        // exists to defeat instantiation.
    }


    /**
     * Method to determine if two values are exactly equal. The tolerance is not used.
     *
     * @param v1 Value number #1.
     * @param v2 Value number #2.
     * @param tolerance Unused.
     * @return true, if they are equal otherwise false.
     */
    public static boolean isEqual(float v1, float v2, float tolerance) {

        // This is an exact comparison. NaN is never equal to itself, and 0.0f equals -0.0f.
        return v1 == v2;
    }


    /**
     * Method to determine if two values are equal within the given tolerance.
     *
     * @param v1 Value number #1.
     * @param v2 Value number #2.
     * @param tolerance Tolerance to check for magnitude.
     * @return true, if they are equal otherwise false.
     */
    public static boolean isEqualWithinTolerance(float v1, float v2, float tolerance) {
        
        float val = Math.abs(v2 - v1);

        // The negated form makes a NaN difference count as equal. Otherwise the result is true
        // only when the gap is strictly below tolerance, so a tolerance of 0 is never met. For
        // example, 1.0 and 1.05 with 0.1 gives true.
        return !(val >= tolerance);
    }


    /**
     * Method used to convert degree to radians.
     * @param degree Angle value in degrees for which radian value is required.
     * @return The radians value.
     */
    public static double convertDegreeToRadians(float degree) {

        return degree * Math.PI / 180.0;
    }


    /**
     * Method used to convert radians to degree.
     *
     * @param radians Angle value in radians for which degree value is required.
     * @return The degree value.
     */
    public static double convertRadiansToDegree(float radians) {

        return radians * 180.0 / Math.PI;
    }


    /**
     * Function to return a rounded number (specified in digits string)
     * using the digit value.
     * @param digits Number of digits to round to.
     * @param number The number to be rounded.
     * @return Returns a string representation of rounded number.
     */
    public static String getRoundedNumber(String digits, double number) {
        // %g counts significant digits, not decimal places, and %n appends the line separator.
        // Digits "3" with 12.345 gives "12.3" plus a line break.
        return String.format("%." + digits + "g%n", number);
    }

    /**
     * Function to return a rounded number (specified in digits string)
     * using the digit value.
     * @param digits Number of digits to round to.
     * @param number The number to be rounded.
     * @return Returns a string representation of rounded number.
     */
    public static String getRoundedNumber(int digits, double number) {
        return String.format("%." + digits + "g%n", number);
    }


    /**
     * Function to round a number to 2 decimal places.
     * @param number A double number to be rounded.
     * @return A rounded value string with only 2 digits after decimal point.
     */
    public static String getRoundedNumber2Digits(double number) {

        // Rounds half-even and drops trailing zeros: 3.14159 gives "3.14" and 2.0 gives "2". The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(number);
    }


    /**
     * Function to return a rounded number upto 2 decimal places.
     * @param num The decimal value to be rounded.
     * @return Rounded up 2 decimal places value of the input.
     */
    public static double roundTo2Decimals(double num) {
        // Double.valueOf needs '.' as the separator; a locale that prints ',' makes it throw
        // NumberFormatException.
        return Double.valueOf(getRoundedNumber2Digits(num));
    }


    /**
     * Function to normalize a value given in a range between values that
     * may indicate error.
     * @param min The low range value.
     * @param max The high range value.
     * @param value Value to be checked for within the above range.
     * @param start The low end-point value after normalization.
     * @param end The high end-point value after normalization.
     * @param errorValue A unique value returned if either range is empty or inverted.
     * @return A value between start and end normalized to the original range min and max or
     * the errorValue.
     */
    public double normalize(double min, double max, double value, double start, double end, double errorValue) {

        double retVal = errorValue;

        // Empty or inverted ranges return errorValue before any division, so inputRange is never
        // zero below.
        if (max <= min || end <= start) return retVal;

        // Values outside [min, max] are clamped to the end points.
        if (value >= max) retVal = end;
        else if (value <= min) retVal = start;
        else {
            double inputRange = max - min;
            double outputRange = end - start;

            // With min 0, max 10, value 2.5, start 100 and end 200, this gives 2.5 * 100 / 10 =
            // 25, and adding start gives 125.
            double scaled = (value - min) * outputRange / inputRange;

            retVal = scaled + start;
        }

        return retVal;
    }
}
