package app.converter.units.measure;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Each method applies one fixed factor. Products are exact, and their scale is the sum of both
 * scales. Every quotient is rounded half-up to exactly 24 decimal places, so non-terminating
 * results such as thirds never throw. Results differ in scale, so compare them with compareTo, not
 * equals.
 */
public class UnitConverter {

    /**
     * String input is parsed by new BigDecimal, which throws NumberFormatException on malformed
     * text. Null input throws NullPointerException here and in the BigDecimal overloads.
     */
    public BigDecimal nauticalMilesToMeters(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1852"));
    }

    /**
     * The multiply runs first so it stays exact and rounding happens once, in the division.
     * Example: "1" gives 0.01 / 3 = 0.003333…33 with 24 decimals.
     */
    public BigDecimal centimetersOverThree(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.01"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal metersToLinks(BigDecimal input) {

        // Reverses times201168: 201.168 gives 1 at scale 24.
        return input.divide(new BigDecimal("201.168"), 24, RoundingMode.HALF_UP);
    }

    /**
     * The factor is an integer, so the product keeps the input's own scale. Example: "2" gives
     * 18921460945161616.
     */
    public BigDecimal lightYearsToMeters(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("9460730472580808"));
    }

    public BigDecimal metersToYards(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1.09361"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal inchesToMeters(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("39.3701"), 24, RoundingMode.HALF_UP);
    }


    public BigDecimal kilometersToMeters(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1000"));
    }

    public BigDecimal centimetersToMillimeters(BigDecimal input) {
        return input.multiply(new BigDecimal("10"));
    }

    public BigDecimal sheetsToReams(BigDecimal input) {
        return input.divide(new BigDecimal("500"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal tenOverThree(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("10"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal pointOneOverThree(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.1"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal feetToMeters(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("3.28084"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal oneOverThree(String input) {
        // Multiplying by "1" changes neither value nor scale, so only the rounded division shapes
        // the result.
        return new BigDecimal(input)
                .multiply(new BigDecimal("1"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times3000(BigDecimal input) {
        return input.multiply(new BigDecimal("3000"));
    }

    public BigDecimal centiUnits(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("100"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times1000000000000(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000000000"));
    }

    public BigDecimal times30(BigDecimal input) {
        return input.multiply(new BigDecimal("30"));
    }

    public BigDecimal times201168(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("201.168"));
    }

    public BigDecimal divideByAstronomicalFeet(BigDecimal input) {
        // Reverses nauticalMilesToMeters: 3704 gives 2 at scale 24.
        return input.divide(new BigDecimal("1852"), 24, RoundingMode.HALF_UP);
    }

    /**
     * For inputs with at most 24 decimals, multiplying here and then dividing with feetToMeters
     * returns the input exactly. The reverse order may not, because that quotient was already cut
     * at 24 places.
     */
    public BigDecimal timesFeetFactor(BigDecimal input) {
        return input.multiply(new BigDecimal("3.28084"));
    }

    public BigDecimal microUnits(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal milliOverThree(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.001"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times100000(BigDecimal input) {
        return input.multiply(new BigDecimal("100000"));
    }

    public BigDecimal times1000000(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000"));
    }

    public BigDecimal divideByMetersPerRod(BigDecimal input) {
        return input.divide(new BigDecimal("1.8288"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal timesFive00(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("500"));
    }

    public BigDecimal times1000Again(BigDecimal input) {
        return input.multiply(new BigDecimal("1000"));
    }

    public BigDecimal times1000000000(BigDecimal input) {
        return input.multiply(new BigDecimal("1000000000"));
    }

    public BigDecimal divideBy1000(BigDecimal input) {
        return input.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal divideByTen(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("10"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal divideByMoonDistance(BigDecimal input) {
        return input.divide(new BigDecimal("384401010"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal timesYardFactor(BigDecimal input) {
        return input.multiply(new BigDecimal("1.09361"));
    }

    public BigDecimal divideByMilesFactor(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("0.000621371"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times100(BigDecimal input) {
        return input.multiply(new BigDecimal("100"));
    }

    public BigDecimal divideByTrillion(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal timesInchFactor(BigDecimal input) {
        return input.multiply(new BigDecimal("39.3701"));
    }

    public BigDecimal timesMilesFactor(BigDecimal input) {
        return input.multiply(new BigDecimal("0.000621371"));
    }

    public BigDecimal timesThree(BigDecimal input) {
        return input.multiply(new BigDecimal("3"));
    }

    public BigDecimal divideByThousandString(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times300(BigDecimal input) {
        return input.multiply(new BigDecimal("300"));
    }

    public BigDecimal timesRodFactor(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("1.8288"));
    }

    public BigDecimal divideByLightYearFactor(BigDecimal input) {
        // Fixed 24 decimals cut tiny quotients short. Here 1 gives about 1.06e-16, so only about
        // nine significant digits survive. The large divisors used here and below lose the most.
        return input.divide(new BigDecimal("9460730472580808"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal pointZeroZeroOneOverThree(String input) {
        // The factor is 0.0001, so "3" gives 0.0001 at scale 24.
        return new BigDecimal(input)
                .multiply(new BigDecimal("0.0001"))
                .divide(new BigDecimal("3"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal astronomicalUnitsToMeters(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("149600000000"));
    }

    public BigDecimal times03(BigDecimal input) {
        return input.multiply(new BigDecimal("0.3"));
    }

    public BigDecimal divideByAstronomicalUnit(BigDecimal input) {
        return input.divide(new BigDecimal("149600000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal divideBy100000(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("100000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal divideBy1000000000(String input) {
        return new BigDecimal(input)
                .divide(new BigDecimal("1000000000"), 24, RoundingMode.HALF_UP);
    }

    public BigDecimal times30000(BigDecimal input) {
        return input.multiply(new BigDecimal("30000"));
    }

    public BigDecimal timesMoonDistance(String input) {
        return new BigDecimal(input)
                .multiply(new BigDecimal("384401010"));
    }

}
