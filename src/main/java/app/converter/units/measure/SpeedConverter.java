package app.converter.units.measure;

import java.math.BigDecimal;

/**
 * Converts speeds. Methods taking a String parse it with new BigDecimal, so malformed text throws
 * NumberFormatException and null throws NullPointerException.
 */
public class SpeedConverter {
	public BigDecimal kilometersPerHourToMetersPerMinute(String value) {
		BigDecimal kmph = new BigDecimal(value);
		// Dividing by 0.06 is the same as multiplying by 1000/60, e.g. 6 km/h gives 100 m/min. The
		// quotient often does not terminate, so it is rounded half up to 24 decimals.
		return kmph.divide(new BigDecimal("0.06"), 24, BigDecimal.ROUND_HALF_UP);
	}// km/h to m/min

	public BigDecimal metersPerMinuteToKilometersPerHour(BigDecimal value) {
		return value.multiply(new BigDecimal("0.06"));
	}// m/min to km/h

	public BigDecimal kilometersPerSecondToMetersPerSecond(String value) {
		BigDecimal kmps = new BigDecimal(value);
		return kmps.multiply(new BigDecimal("1000"));
	}// km/s to m/s

	public BigDecimal metersPerSecondToKilometersPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to km/s

	public BigDecimal kilometersPerHourToMetersPerSecond(String value) {
		BigDecimal kmph = new BigDecimal(value);
		// 36 km/h / 3.6 = 10 m/s. Because of the 24-place rounding, multiplying back by 3.6 may
		// not restore the input exactly.
		return kmph.divide(new BigDecimal("3.6"), 24, BigDecimal.ROUND_HALF_UP);
	}// km/h to m/s

	public BigDecimal metersPerSecondToKilometersPerHour(BigDecimal value) {
		return value.multiply(new BigDecimal("3.6"));
	}// m/s to km/h

	public BigDecimal milesPerHourToMetersPerSecond(String value) {
		BigDecimal mph = new BigDecimal(value);
		return mph.multiply(new BigDecimal("0.44704"));
	}// mph to m/s

	public BigDecimal metersPerSecondToMilesPerHour(BigDecimal value) {
		return value.divide(new BigDecimal("0.44704"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to mph

	public BigDecimal metersPerSecondToFeetPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("0.3048"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to ft/s

	public BigDecimal feetPerSecondToMetersPerSecond(String value) {
		BigDecimal fps = new BigDecimal(value);
		return fps.multiply(new BigDecimal("0.3048"));
	}// ft/s to m/s

	public BigDecimal metersPerSecondToInchesPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("0.0254"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to in/s

	public BigDecimal inchesPerSecondToMetersPerSecond(String value) {
		BigDecimal ips = new BigDecimal(value);
		return ips.multiply(new BigDecimal("0.0254"));
	}// in/s to m/s

	public BigDecimal metersPerSecondToKnots(BigDecimal value) {
		return value.divide(new BigDecimal("0.514444"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to knots

	public BigDecimal knotsToMetersPerSecond(String value) {
		BigDecimal knots = new BigDecimal(value);
		return knots.multiply(new BigDecimal("0.514444"));
	}// knots to m/s

	public BigDecimal metersPerSecondToMach(BigDecimal value) {
		// Mach is taken as a fixed 340.3 m/s here.
		return value.divide(new BigDecimal("340.3"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to mach

	public BigDecimal machToMetersPerSecond(String value) {
		BigDecimal mach = new BigDecimal(value);
		return mach.multiply(new BigDecimal("340.3"));
	}// mach to m/s

	public BigDecimal metersPerSecondToLightSpeeds(BigDecimal value) {
		return value.divide(new BigDecimal("299792458"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to light speeds

	public BigDecimal lightSpeedsToMetersPerSecond(String value) {
		BigDecimal lps = new BigDecimal(value);
		return lps.multiply(new BigDecimal("299792458"));
	}// light speeds to m/s

}
