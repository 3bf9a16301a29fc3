/*
 * Converts temperatures through kelvin as the common value: each from method parses a decimal
 * string into kelvin, and each to method turns kelvin into the target scale, so a conversion is
 * fromA followed by toB. Divisions keep 24 decimals with HALF_UP rounding. A string that is not a
 * number makes the BigDecimal constructor throw NumberFormatException.
 */
package app.converter.units.measure;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TemperatureConverter {

	/**
	 * Example: 32 gives (32 + 459.67) × 5 / 9 = 273.15, padded to scale 24.
	 */
	public BigDecimal fromFahrenheit(String input) {
		return new BigDecimal(input)
				.add(new BigDecimal("459.67"))
				.multiply(new BigDecimal("5"))
				.divide(new BigDecimal("9"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * Inverse of toReaumur: "80" gives 373.15, and 373.15 there gives 80.
	 */
	public BigDecimal fromReaumur(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("1.25"))
				.add(new BigDecimal("273.15"));
	}

	public BigDecimal toRankine(BigDecimal input) {
		return input
				.multiply(new BigDecimal("9"))
				.divide(new BigDecimal("5"), 24, RoundingMode.HALF_UP);
	}

	/**
	 * The offset is subtracted after scaling, so 273.15 gives 491.67 and then 32.
	 */
	public BigDecimal toFahrenheit(BigDecimal input) {
		return input
				.multiply(new BigDecimal("9"))
				.divide(new BigDecimal("5"), 24, RoundingMode.HALF_UP)
				.subtract(new BigDecimal("459.67"));
	}

	public BigDecimal toCelsius(BigDecimal input) {
		return input
				.subtract(new BigDecimal("273.15"));
	}

	public BigDecimal toReaumur(BigDecimal input) {
		return input
				.subtract(new BigDecimal("273.15"))
				.divide(new BigDecimal("1.25"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromRankine(String input) {
		return new BigDecimal(input)
				.multiply(new BigDecimal("5"))
				.divide(new BigDecimal("9"), 24, RoundingMode.HALF_UP);
	}

	public BigDecimal fromCelsius(String input) {
		return new BigDecimal(input)
				.add(new BigDecimal("273.15"));
	}
}
