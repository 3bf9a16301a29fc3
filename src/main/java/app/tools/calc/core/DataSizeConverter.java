package app.tools.calc.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据存储单位换算
 */
public class DataSizeConverter {

    /**
     * Multiplications are exact, and steps between units are powers of 1024.
     */
    public BigDecimal bytesToBits(BigDecimal decimal) {
        return decimal.multiply(new BigDecimal("8"));
    }

    /**
     * Text that is not a number throws NumberFormatException.
     */
    public BigDecimal gigabytesToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1073741824"));
    }

    public BigDecimal terabytesToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1099511627776"));
    }

    public BigDecimal bytesToMegabytes(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1048576"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal kilobytesToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1024"));
    }

    public BigDecimal bytesToKilobytes(BigDecimal decimal) {
        // Divisions round HALF_UP at 24 places. 512 bytes gives exactly 0.5, but 1 byte in
        // gigabytes needs 30 places and is rounded.
        return decimal.divide(new BigDecimal("1024"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal bytesToGigabytes(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1073741824"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal megabytesToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1048576"));
    }

    public BigDecimal bytesToPetabytes(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1125900000000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal bytesToTerabytes(BigDecimal decimal) {
        return decimal.divide(new BigDecimal("1099511627776"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal petabytesToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("1125900000000000"));
    }

    /**
     * Multiplying by 0.125 divides by 8 with no rounding.
     */
    public BigDecimal bitsToBytes(String s) {
        return new BigDecimal(s).multiply(new BigDecimal("0.125"));
    }
}
