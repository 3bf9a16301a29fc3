/*
 * Converts lengths through meters as the common value: each from method parses a decimal string
 * into meters, and each to method turns meters into the target unit, so converting A to B is fromA
 * followed by toB. A unit's from and to methods are inverses: one multiplies by the factor and the
 * other divides by it, or by its reciprocal where the from side divides by 3. Every division keeps
 * 24 decimals with HALF_UP rounding, while multiplications stay exact with a scale equal to the
 * sum of the operands' scales. A string that is not a number makes the BigDecimal constructor
 * throw NumberFormatException.
 */
package app.converter.units.measure;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitConverter {

    public BigDecimal fromNauticalMile(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1852"));
    }

    /**
     * Multiplying first keeps that step exact, and only the division by 3 rounds; 3 gives 0.03 / 3
     * = 0.01, which toFen turns back into 3 with its factor of 300.
     */
    public BigDecimal fromFen(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.01"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toFurlong(BigDecimal input) {

        // Reverses fromFurlong: 201.168 gives 1 at scale 24.
        return input.divide(new BigDecimal("201.168"), 24, RoundingMode.HALF_UP);
    }

    /**
     * The factor is an integer, so the product is exact and keeps the input's scale; 2 gives
     * 18921460945161616.
     */
    public BigDecimal fromLightYear(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("9460730472580808"));
    }

    /**
     * The quotient is rounded to 24 places, so 1.09361 gives exactly 1, while other inputs may end
     * in a rounded digit.
     */
    public BigDecimal fromMa(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1.09361"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromInch(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("39.3701"), 24, RoundingMode.HALF_UP);
    }


    public BigDecimal fromKilometer(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1000"));
    }

    public BigDecimal toDecimeter(BigDecimal input) {
        return input.multiply(new BigDecimal("10"));
    }

    /**
     * 1000 gives 2 at scale 24; toLi multiplies by 3000 instead, so the Li and Li2 methods are not
     * interchangeable.
     */
    public BigDecimal toLi2(BigDecimal input) {
        return input.divide(new BigDecimal("500"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromZhang(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("10"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromCun(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.1"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromFoot(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("3.28084"), 24, RoundingMode.HALF_UP);
    }

    /**
     * Multiplying by 1 leaves value and scale unchanged; 1 gives 0.333333333333333333333333, with
     * 24 threes.
     */
    public BigDecimal fromChi(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    /**
     * Reverses fromLi: 1 gives 3000, and fromLi of 3000 gives 3 / 3 = 1.
     */
    public BigDecimal toLi(BigDecimal input) {
        return input.multiply(new BigDecimal("3000"));
    }

    public BigDecimal fromCentimeter(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("100"), 24, RoundingMode.HALF_UP);
    }

    /**
     * Multiplication is not rounded, so 0.5 gives 500000000000.0 with the input's single decimal
     * kept.
     */
    public BigDecimal toPicometer(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000000000"));
    }

    public BigDecimal toCun(BigDecimal input) {
        return input.multiply(new BigDecimal("30"));
    }

    public BigDecimal fromFurlong(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("201.168"));
    }

    public BigDecimal toNauticalMile(BigDecimal input) {
        // Reverses fromNauticalMile: 3704 gives 2 at scale 24.
        return input.divide(new BigDecimal("1852"), 24, RoundingMode.HALF_UP);
    }

    /**
     * For inputs with at most 24 decimals, multiplying here and then dividing with fromFoot
     * returns the input exactly. The reverse order may not, because that quotient was already cut
     * at 24 places.
     */
    public BigDecimal toFoot(BigDecimal input) {
        return input.multiply(new BigDecimal("3.28084"));
    }

    public BigDecimal fromMicrometer(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromLi(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.001"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toSi(BigDecimal input) {
        return input.multiply(new BigDecimal("100000"));
    }

    public BigDecimal toMicrometer(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000"));
    }

    /**
     * 1.8288 gives 1 at scale 24; fromFathom multiplies by the same factor.
     */
    public BigDecimal toFathom(BigDecimal input) {
        return input.divide(new BigDecimal("1.8288"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromLi2(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("500"));
    }

    public BigDecimal toMillimeter(BigDecimal input) {
        return input.multiply(new BigDecimal("1000"));
    }

    public BigDecimal toNanometer(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000000"));
    }

    public BigDecimal toKilometer(BigDecimal input) {
        return input.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromDecimeter(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("10"), 24, RoundingMode.HALF_UP);
    }

    /**
     * Divides by the factor fromLunarDistance multiplies by, so 768802020 gives 2 at scale 24.
     */
    public BigDecimal toLunarDistance(BigDecimal input) {
        return input.divide(new BigDecimal("384401010"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toMa(BigDecimal input) {
        return input.multiply(new BigDecimal("1.09361"));
    }

    /**
     * Like fromInch, fromFoot and fromMa, the factor is units per meter, so from divides and
     * toMile multiplies; 1 gives about 1609.344.
     */
    public BigDecimal fromMile(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("0.000621371"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toCentimeter(BigDecimal input) {
        return input.multiply(new BigDecimal("100"));
    }

    public BigDecimal fromPicometer(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toInch(BigDecimal input) {
        return input.multiply(new BigDecimal("39.3701"));
    }

    public BigDecimal toMile(BigDecimal input) {
        return input.multiply(new BigDecimal("0.000621371"));
    }

    public BigDecimal toChi(BigDecimal input) {
        return input.multiply(new BigDecimal("3"));
    }

    public BigDecimal fromMillimeter(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toFen(BigDecimal input) {
        return input.multiply(new BigDecimal("300"));
    }

    public BigDecimal fromFathom(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1.8288"));
    }

    /**
     * Any meter value whose magnitude is below about 4.73e-9 rounds to 0 at scale 24.
     */
    public BigDecimal toLightYear(BigDecimal input) {
        return input.divide(new BigDecimal("9460730472580808"), 24, RoundingMode.HALF_UP);
    }

    /**
     * 1 gives 0.0001 / 3, and at scale 24 only twenty 3s remain after the leading zeros; toHao
     * multiplies by 30000 to reverse it.
     */
    public BigDecimal fromHao(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.0001"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromAstronomicalUnit(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("149600000000"));
    }

    public BigDecimal toZhang(BigDecimal input) {
        return input.multiply(new BigDecimal("0.3"));
    }

    /**
     * 149600000000 gives 1 at scale 24, and any input whose magnitude is below about 7.48e-14
     * rounds to 0.
     */
    public BigDecimal toAstronomicalUnit(BigDecimal input) {
        return input.divide(new BigDecimal("149600000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromSi(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("100000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal fromNanometer(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal toHao(BigDecimal input) {
        return input.multiply(new BigDecimal("30000"));
    }

    /**
     * The integer factor keeps the product exact at the input's scale; 0.5 gives 192200505.0.
     */
    public BigDecimal fromLunarDistance(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("384401010"));
    }

}
