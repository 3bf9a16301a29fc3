/*
 * Converts masses through kilograms as the common value: each from method parses a decimal string
 * into kilograms and each to method turns kilograms into the target unit, so a conversion chains
 * fromA and toB. A unit's pair shares one factor, multiplied on one side and divided on the other.
 * Divisions keep 24 decimals with HALF_UP rounding, and multiplications keep the exact product. A
 * string that is not a number makes the BigDecimal constructor throw NumberFormatException.
 */
package app.converter.units.measure;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WeightConverter {

	/**
	 * 2 gives 1, and toJin doubles it back; 3 gives 1.5, padded to scale 24.
	 */
	public BigDecimal fromJin(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("2"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toDan(BigDecimal input) {
		return input.divide(new BigDecimal("50"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * The product is exact: the factor has 7 decimals, so 2 gives 2032.0938176.
	 */
	public BigDecimal fromLongTon(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("1016.0469088"));
	}

	/**
	 * 1 gives 200, the divisor fromQian uses.
	 */
	public BigDecimal toQian(BigDecimal input) {
		return input.multiply(new BigDecimal("200"));
	}

	public BigDecimal toLongTon(BigDecimal input) {
		return input.divide(new BigDecimal("1016.0469088"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toUsCentner(BigDecimal input) {
		return input.divide(new BigDecimal("45.359237"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toLiang(BigDecimal input) {
		return input.multiply(new BigDecimal("20"));
	}

	public BigDecimal fromQian(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("200"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromGram(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toGrain(BigDecimal input) {
		// Uses the same constant that fromGrain divides by. A value passed through this
		// method and then that one comes back unchanged.
		return input.multiply(new BigDecimal("15432.3583529"));
	}

	/**
	 * 15432.3583529 gives 1, but other inputs may be cut at 24 places, so fromGrain followed by
	 * toGrain can differ in the last digits.
	 */
	public BigDecimal fromGrain(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("15432.3583529"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromGongDan(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("100"));
	}

	public BigDecimal fromDan(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("50"));
	}

	/**
	 * Unlike toGram, this step rounds; 1500 gives 1.5 at scale 24.
	 */
	public BigDecimal toTon(BigDecimal input) {
		return input.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toGram(BigDecimal input) {
		return input.multiply(new BigDecimal("1000"));
	}

	public BigDecimal fromStone(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("6.3502932"));
	}

	/**
	 * Like fromOunce, fromDram and fromGrain, the factor is units per kilogram, so from divides
	 * and toPound multiplies; 1 gives about 0.4536.
	 */
	public BigDecimal fromPound(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("2.2046226"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toMilligram(BigDecimal input) {
		return input.multiply(new BigDecimal("1000000"));
	}

	public BigDecimal fromDram(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("564.3833912"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toImpCentner(BigDecimal input) {
		// Shares 50.8023454 with fromImpCentner, so 101.6046908 gives 2.
		return input.divide(new BigDecimal("50.8023454"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toOunce(BigDecimal input) {
		return input.multiply(new BigDecimal("35.2739619"));
	}

	public BigDecimal fromLiang(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("20"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromImpCentner(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("50.8023454"));
	}

	public BigDecimal fromMilligram(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000000"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * 1 gives 5000, and fromCarat divides by the same 5000, so 1 carat gives 0.0002.
	 */
	public BigDecimal toCarat(BigDecimal input) {
		return input.multiply(new BigDecimal("5000"));
	}

	public BigDecimal fromOunce(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("35.2739619"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toShortTon(BigDecimal input) {
		// Inverse of fromShortTon: 907.18474 gives 1 at scale 24.
		return input.divide(new BigDecimal("907.18474"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * Any input whose magnitude is below 5e-16 rounds to 0 at scale 24.
	 */
	public BigDecimal fromMicrogram(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000000000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromTon(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("1000"));
	}

	public BigDecimal toDram(BigDecimal input) {
		// Shares 564.3833912 with fromDram, and the result has the input's scale plus 7
		// decimals.
		return input.multiply(new BigDecimal("564.3833912"));
	}

	/**
	 * 6.3502932 gives 1 at scale 24.
	 */
	public BigDecimal toStone(BigDecimal input) {
		return input.divide(new BigDecimal("6.3502932"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal toJin(BigDecimal input) {
		return input.multiply(new BigDecimal("2"));
	}

	public BigDecimal fromShortTon(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("907.18474"));
	}

	public BigDecimal toPound(BigDecimal input) {
		return input.multiply(new BigDecimal("2.2046226"));
	}

	public BigDecimal fromCarat(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("5000"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * 250 gives 2.5, padded to scale 24.
	 */
	public BigDecimal toGongDan(BigDecimal input) {
		return input.divide(new BigDecimal("100"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromUsCentner(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("45.359237"));
	}

	/**
	 * The product is exact and keeps the input's scale, so 0.000001 gives 1000.000000.
	 */
	public BigDecimal toMicrogram(BigDecimal input) {
		return input.multiply(new BigDecimal("1000000000"));
	}
}
