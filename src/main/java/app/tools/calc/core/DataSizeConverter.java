/*
 * Converts data sizes using bytes as the common unit and powers of 1024. Each from method parses a
 * decimal string and multiplies it into bytes. Each to method divides a byte amount into the
 * target unit, except toBit, which multiplies by 8. Converting between two units means calling a
 * from method and then a to method.
 */
package app.tools.calc.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据存储单位换算
 */
public class DataSizeConverter {

    public BigDecimal toBit(BigDecimal decimal) {
        // Bytes to bits: 3 bytes give 24.
        return decimal.multiply(new BigDecimal("8"));
    }

    public BigDecimal fromGigabyte(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1073741824"));
    }

    public BigDecimal fromTerabyte(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1099511627776"));
    }

    public BigDecimal toMegabyte(BigDecimal decimal) {
        // Every division keeps exactly 24 fraction digits, rounded half up, so 1536 bytes through
        // toKilobyte gives 1.5 followed by 23 zeros.
        return decimal.divide(new BigDecimal("1048576"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromKilobyte(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1024"));
    }

    public BigDecimal toKilobyte(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1024"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toGigabyte(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1073741824"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromMegabyte(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1048576"));
    }

    public BigDecimal toPetabyte(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1125899906842624"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toTerabyte(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1099511627776"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromPetabyte(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1125899906842624"));
    }

    public BigDecimal fromBit(String s) {
        // Multiplying by 0.125 divides bits by 8 to get bytes, so "12" gives 1.500. A non-numeric
        // string makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(s).multiply(new BigDecimal("0.125"));
    }
}
