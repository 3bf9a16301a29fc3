package app.converter.units.measure;

import java.math.BigDecimal;

/**
 * Converts speeds. Methods taking a String parse it with new BigDecimal, so malformed text throws
 * NumberFormatException and null throws NullPointerException.
 */
public class SpeedConverter {
	public BigDecimal fromKmPerMinute(String value) {
		BigDecimal kmph = new BigDecimal(value);
		// Dividing by 0.06 is the same as multiplying by 1000/60, e.g. 6 km/h gives 100 m/min. The
		// quotient often does not terminate, so it is rounded half up to 24 decimals.
		return kmph.divide(new BigDecimal("0.06"), 24, BigDecimal.ROUND_HALF_UP);
	}// km/h to m/min

	public BigDecimal toKmPerMinute(BigDecimal value) {
		return value.multiply(new BigDecimal("0.06"));
	}// m/min to km/h

	public BigDecimal fromKmPerSecond(String value) {
		BigDecimal kmps = new BigDecimal(value);
		return kmps.multiply(new BigDecimal("1000"));
	}// km/s to m/s

	public BigDecimal toKmPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to km/s

	public BigDecimal fromKmPerHour(String value) {
		BigDecimal kmph = new BigDecimal(value);
		// 36 km/h / 3.6 = 10 m/s. Because of the 24-place rounding, multiplying back by 3.6 may
		// not restore the input exactly.
		return kmph.divide(new BigDecimal("3.6"), 24, BigDecimal.ROUND_HALF_UP);
	}// km/h to m/s

	public BigDecimal toKmPerHour(BigDecimal value) {
		return value.multiply(new BigDecimal("3.6"));
	}// m/s to km/h

	public BigDecimal fromMilePerHour(String value) {
		BigDecimal mph = new BigDecimal(value);
		return mph.multiply(new BigDecimal("0.44704"));
	}// mph to m/s

	public BigDecimal toMilePerHour(BigDecimal value) {
		return value.divide(new BigDecimal("0.44704"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to mph

	public BigDecimal toFootPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("0.3048"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to ft/s

	public BigDecimal fromFootPerSecond(String value) {
		BigDecimal fps = new BigDecimal(value);
		return fps.multiply(new BigDecimal("0.3048"));
	}// ft/s to m/s

	public BigDecimal toInchPerSecond(BigDecimal value) {
		return value.divide(new BigDecimal("0.0254"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to in/s

	public BigDecimal fromInchPerSecond(String value) {
		BigDecimal ips = new BigDecimal(value);
		return ips.multiply(new BigDecimal("0.0254"));
	}// in/s to m/s

	public BigDecimal toKnot(BigDecimal value) {
		return value.divide(new BigDecimal("0.514444"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to knots

	public BigDecimal fromKnot(String value) {
		BigDecimal knots = new BigDecimal(value);
		return knots.multiply(new BigDecimal("0.514444"));
	}// knots to m/s

	public BigDecimal toMach(BigDecimal value) {
		// Mach is taken as a fixed 340.3 m/s here.
		return value.divide(new BigDecimal("340.3"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to mach

	public BigDecimal fromMach(String value) {
		BigDecimal mach = new BigDecimal(value);
		return mach.multiply(new BigDecimal("340.3"));
	}// mach to m/s

	public BigDecimal toLightSpeed(BigDecimal value) {
		return value.divide(new BigDecimal("299792458"), 24, BigDecimal.ROUND_HALF_UP);
	}// m/s to light speeds

	public BigDecimal fromLightSpeed(String value) {
		BigDecimal lps = new BigDecimal(value);
		return lps.multiply(new BigDecimal("299792458"));
	}// light speeds to m/s

}
