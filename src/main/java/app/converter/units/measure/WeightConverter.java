package app.converter.units.measure;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Same scheme: products are exact and quotients are rounded half-up to 24 decimals. Most divisors
 * have a matching multiplier with the same constant, such as 1016.0469088, 907.18474 or
 * 15432.3583529. A multiply followed by its divide returns the input, while the reverse order may
 * drift in the last place.
 */
public class WeightConverter {

	public BigDecimal divideByTwo(String input) {
		// Even a terminating quotient carries 24 decimals. "1" gives 0.5 followed by 23 zeros,
		// which equals() does not treat as equal to 0.5.
		return new BigDecimal(input)
				.divide(new BigDecimal("2"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByFifty(BigDecimal input) {
		return input.divide(new BigDecimal("50"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * The product's scale is the input's plus 7, so "2" gives 2032.0938176.
	 */
	public BigDecimal longTonsToKilograms(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("1016.0469088"));
	}

	public BigDecimal timesTwoHundred(BigDecimal input) {
		return input.multiply(new BigDecimal("200"));
	}

	public BigDecimal kilogramsToLongTons(BigDecimal input) {
		return input.divide(new BigDecimal("1016.0469088"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByPoundOunce(BigDecimal input) {
		return input.divide(new BigDecimal("45.359237"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesTwenty(BigDecimal input) {
		return input.multiply(new BigDecimal("20"));
	}

	public BigDecimal divideByTwoHundred(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("200"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByThousandGrams(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesStoneFactor(BigDecimal input) {
		// Uses the same constant that divideByGrainFactor divides by. A value passed through this
		// method and then that one comes back unchanged.
		return input.multiply(new BigDecimal("15432.3583529"));
	}

	public BigDecimal divideByGrainFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("15432.3583529"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesHundred(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("100"));
	}

	public BigDecimal timesFifty(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("50"));
	}

	public BigDecimal divideByThousandOunces(BigDecimal input) {
		return input.divide(new BigDecimal("1000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesThousand(BigDecimal input) {
		return input.multiply(new BigDecimal("1000"));
	}

	public BigDecimal timesOunceTonFactor(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("6.3502932"));
	}

	public BigDecimal divideByPoundFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("2.2046226"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesMillion(BigDecimal input) {
		return input.multiply(new BigDecimal("1000000"));
	}

	public BigDecimal divideByOunceFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("564.3833912"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByFiftyPointEight(BigDecimal input) {
		// Shares 50.8023454 with timesHundredthPound, so 101.6046908 gives 2.
		return input.divide(new BigDecimal("50.8023454"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesOunceGramFactor(BigDecimal input) {
		return input.multiply(new BigDecimal("35.2739619"));
	}

	public BigDecimal divideByTwenty(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("20"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesHundredthPound(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("50.8023454"));
	}

	public BigDecimal divideByMillionFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesFiveThousand(BigDecimal input) {
		return input.multiply(new BigDecimal("5000"));
	}

	public BigDecimal divideByOunceGramFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("35.2739619"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByPoundTon(BigDecimal input) {
		// Inverse of timesPoundTon: 907.18474 gives 1 at scale 24.
		return input.divide(new BigDecimal("907.18474"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByBillionFactor(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("1000000000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesThousandKilograms(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("1000"));
	}

	public BigDecimal timesOunceKilogramFactor(BigDecimal input) {
		// Shares 564.3833912 with divideByOunceFactor, and the result has the input's scale plus 7
		// decimals.
		return input.multiply(new BigDecimal("564.3833912"));
	}

	public BigDecimal divideByOunceTonFactor(BigDecimal input) {
		return input.divide(new BigDecimal("6.3502932"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesTwo(BigDecimal input) {
		return input.multiply(new BigDecimal("2"));
	}

	public BigDecimal timesPoundTon(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("907.18474"));
	}

	public BigDecimal timesPoundFactor(BigDecimal input) {
		return input.multiply(new BigDecimal("2.2046226"));
	}

	public BigDecimal divideByFiveThousand(String input) {
		return new BigDecimal(input)
				.divide(new BigDecimal("5000"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal divideByHundred(BigDecimal input) {
		return input.divide(new BigDecimal("100"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal timesOunceOunceFactor(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("45.359237"));
	}

	public BigDecimal timesBillion(BigDecimal input) {
		return input.multiply(new BigDecimal("1000000000"));
	}
}
