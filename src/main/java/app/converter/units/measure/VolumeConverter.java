/*
 * Converts volume amounts through pairs of methods that share one literal factor. For every pair
 * but the acre-foot one, the to method multiplies a BigDecimal by the factor exactly and the from
 * method parses a decimal string and divides by that factor, rounding half-up to 24 places. Each
 * factor is written twice, once in each method of its pair, so changing only one copy breaks the
 * round trip. A from result can go straight into any to method, and no state is kept.
 */
package app.converter.units.measure;

import java.math.BigDecimal;

    public class VolumeConverter {
        public BigDecimal toCubicInch(BigDecimal x) {
            // The seven-place factor adds seven places of scale: 1 returns 61023.8445022.
            return x.multiply(new BigDecimal("61023.8445022"));
        }
        public BigDecimal fromCubicInch(String x) {
            BigDecimal x_bd = new BigDecimal(x);
            // Dividing an exact product back gives the input padded to scale 24, e.g.
            // "61023.8445022" returns 1.000000000000000000000000.
            return x_bd.divide(new BigDecimal("61023.8445022"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toCubicFoot(BigDecimal x) {
            return x.multiply(new BigDecimal("35.3147248"));
        }
        public BigDecimal fromCubicFoot(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("35.3147248"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toCubicMa(BigDecimal x) {
            return x.multiply(new BigDecimal("1.3079528"));
        }
        public BigDecimal fromCubicMa(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("1.3079528"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal fromCubicMillimeter(String x) {
            BigDecimal y = new BigDecimal(x);
            // "1" gives 0.000000001000000000000000.
            return y.divide(new BigDecimal("1000000000"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toCubicMillimeter(BigDecimal x) {
            return x.multiply(new BigDecimal("1000000000"));
        }
        public BigDecimal fromUsGallon(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("264.1720524"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toUsGallon(BigDecimal x) {
            return x.multiply(new BigDecimal("264.1720524"));
        }
        public BigDecimal fromImpGallon(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("219.9691573"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toImpGallon(BigDecimal x) {
            return x.multiply(new BigDecimal("219.9691573"));
        }
        public BigDecimal fromImpFluidOunce(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("35198.873636"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toImpFluidOunce(BigDecimal x) {
            return x.multiply(new BigDecimal("35198.873636"));
        }
   
        public BigDecimal fromMilliLiter(String x) {
            BigDecimal y = new BigDecimal(x);
            // The factors of fromMilliLiter and fromLiter differ by 1000, so "2500" here and "2.5"
            // in fromLiter both give 0.002500000000000000000000.
            return y.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toMilliLiter(BigDecimal x) {
            return x.multiply(new BigDecimal("1000000"));
        }
        public BigDecimal fromDeciLiter(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toDeciLiter(BigDecimal x) {
            return x.multiply(new BigDecimal("10000"));
        }
        public BigDecimal fromCentiLiter(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("100000"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toCentiLiter(BigDecimal x) {
            return x.multiply(new BigDecimal("100000"));
        }
        public BigDecimal fromLiter(String x) {
            BigDecimal y = new BigDecimal(x);
            // "2500" gives 2.500000000000000000000000, and toLiter of 2.5 gives 2500.0 at scale 1.
            return y.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toLiter(BigDecimal x) {
            return x.multiply(new BigDecimal("1000"));
        }
        public BigDecimal fromGongShi(String x) {
            BigDecimal y = new BigDecimal(x);
            return y.divide(new BigDecimal("10"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toGongShi(BigDecimal x) {
            return x.multiply(new BigDecimal("10"));
        }
        public BigDecimal fromUsFluidOunce(String x) {
            BigDecimal y = new BigDecimal(x);
            // This quotient rarely terminates, so the result is cut and rounded at the 24th place.
            return y.divide(new BigDecimal("33818.0588434"), 24, BigDecimal.ROUND_HALF_UP);
        }
        public BigDecimal toUsFluidOunce(BigDecimal x) {
            return x.multiply(new BigDecimal("33818.0588434"));
        }
        /**
         * fromAcreFoot and toAcreFoot are inverses sharing 1234, so change both
         * together.
         */
        public BigDecimal fromAcreFoot(String x) {
            BigDecimal y = new BigDecimal(x);
            // Here the from side multiplies and toAcreFoot divides, the reverse of every other
            // pair in this class.
            return y.multiply(new BigDecimal("1234"));
        }
        public BigDecimal toAcreFoot(BigDecimal x) {
            // 1234 returns 1.000000000000000000000000.
            return x.divide(new BigDecimal("1234"), 24, BigDecimal.ROUND_HALF_UP);
        }
    
    }
