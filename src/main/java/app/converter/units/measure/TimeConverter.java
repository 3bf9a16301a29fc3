/*
 * Converts time amounts: each from method parses a decimal string into an intermediate amount, and
 * each to method turns such a BigDecimal back out with the same literal factor. The factors are
 * fixed multiples of one another, e.g. 3600 is 60 times 60 and 86400 is 24 times 3600. Large units
 * multiply going in and divide, rounded half-up to 24 places, going out; the sub-units do the
 * reverse. No state is kept.
 */
package app.converter.units.measure;

import java.math.BigDecimal;

public class TimeConverter {
    public BigDecimal fromYear(String x) {
        BigDecimal years = new BigDecimal(x);
        // 31536000 is 365 times fromDay's 86400, so a year is always exactly 365 days:
        // fromYear("1") passed to toDay gives 365.000000000000000000000000.
        return years.multiply(new BigDecimal("31536000"));
    }

    public BigDecimal fromDay(String d) {
        BigDecimal days = new BigDecimal(d);
        return days.multiply(new BigDecimal("86400"));
    }

    public BigDecimal fromHour(String h) {
        BigDecimal hours = new BigDecimal(h);
        return hours.multiply(new BigDecimal("3600"));
    }

    public BigDecimal fromMinute(String m) {
        BigDecimal minutes = new BigDecimal(m);
        return minutes.multiply(new BigDecimal("60"));
    }

    public BigDecimal fromWeek(String w) {
        BigDecimal weeks = new BigDecimal(w);
        // 604800 is 7 times 86400.
        return weeks.multiply(new BigDecimal("604800"));
    }

    public BigDecimal fromPicosecond(String m) {
        BigDecimal picoseconds = new BigDecimal(m);
        // Results below 24 decimal places are lost: "0.0000000000001" gives zero at scale 24.
        return picoseconds.divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal fromMicrosecond(String m) {
        BigDecimal microseconds = new BigDecimal(m);
        return microseconds.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal fromMillisecond(String m) {
        BigDecimal milliseconds = new BigDecimal(m);
        return milliseconds.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toWeek(BigDecimal s) {
        return s.divide(new BigDecimal("604800"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toDay(BigDecimal s) {

        // Example: 90000 gives 1.041666666666666666666667, with the last place rounded up.
        return s.divide(new BigDecimal("86400"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toHour(BigDecimal s) {
        return s.divide(new BigDecimal("3600"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toMinute(BigDecimal s) {
        // Even a terminating result is padded: 90 gives 1.500000000000000000000000.
        return s.divide(new BigDecimal("60"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toYear(BigDecimal s) {
        return s.divide(new BigDecimal("31536000"), 24, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal toMicrosecond(BigDecimal s) {
        return s.multiply(new BigDecimal("1000000"));
    }

    public BigDecimal toMillisecond(BigDecimal s) {
        return s.multiply(new BigDecimal("1000"));
    }

    public BigDecimal toPicosecond(BigDecimal s) {
        return s.multiply(new BigDecimal("1000000000000"));
    }

}
