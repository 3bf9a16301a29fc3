package app.converter.units.measure;

import java.math.BigDecimal;

/**
 * Square meters is the hub unit. String overloads parse with new BigDecimal and throw
 * NumberFormatException on malformed text. BigDecimal overloads take the value as is. Both
 * overloads of a pair must keep the same factor.
 */
public class AreaConverter {

		
		
		public BigDecimal squareYardsToSquareFeet(BigDecimal square_yard) {
			return square_yard.multiply(new BigDecimal("9"));
		}
		
		
		public BigDecimal squareFeetToSquareYards(String square_feet) {
			BigDecimal sqft = new BigDecimal(square_feet);
			// Division by 9 rarely terminates (1/9 = 0.111…), so the quotient is rounded half up
			// to 24 decimals.
			return sqft.divide(new BigDecimal("9"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareYardsToSquareMeters(String square_yard) {
			BigDecimal sqyrd = new BigDecimal(square_yard);
			// 1.19599 is square yards per square meter, so going to square meters divides by it.
			// The factor has only five decimals, so results are no more accurate than that despite
			// the 24-place scale.
			return sqyrd.divide(new BigDecimal("1.19599"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToSquareYards(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("1.19599"));
		}
		
		
		public BigDecimal squareMetersToSquareDecimeters(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			return sqm.multiply(new BigDecimal("100"));
		}
		
		
		public BigDecimal squareMetersToSquareDecimeters(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("100"));
		}

		
		public BigDecimal squareDecimetersToSquareMeters(String square_decimeter) {
			BigDecimal sqdm = new BigDecimal(square_decimeter);
			return sqdm.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareDecimetersToSquareMeters(BigDecimal square_decimeter) {
			return square_decimeter.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToSquareInches(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("1550.0031"));
		}
		
		
		public BigDecimal squareInchesToSquareMeters(String square_inch) {
			BigDecimal sqin = new BigDecimal(square_inch);
			return sqin.divide(new BigDecimal("1550.0031"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal hectaresToSquareMeters(String hec) {
			BigDecimal hectare = new BigDecimal(hec);
			return hectare.multiply(new BigDecimal("10000"));
		}
		
		
		public BigDecimal hectaresToSquareMeters(BigDecimal hec) {
			return hec.multiply(new BigDecimal("10000"));
		}
		
		
		public BigDecimal squareMetersToHectares(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			return sqm.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToHectares(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal acresToSquareMeters(String acr) {
			BigDecimal acer = new BigDecimal(acr);
			// 4046.8564224 and 2589988.110336 (1609.344²) are terminating decimals. Multiplying by
			// them is exact, with a result scale of the input scale plus 7 or 6.
			return acer.multiply(new BigDecimal("4046.8564224"));
		}
		
		
		public BigDecimal squareMetersToAcres(BigDecimal sqrM) {
			return sqrM.divide(new BigDecimal("4046.8564224"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMilesToSquareMeters(String mile_square) {
			BigDecimal sqm_mile = new BigDecimal(mile_square);
			return sqm_mile.multiply(new BigDecimal("2589988.110336"));
		}
		
		
		public BigDecimal squareMetersToSquareMiles(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("2589988.110336"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		public BigDecimal squareKilometersToSquareMeters(String sqkm) {
			BigDecimal square_km = new BigDecimal(sqkm);
			return square_km.multiply(new BigDecimal("1000000"));
		}
		
		
		public BigDecimal squareKilometersToSquareMeters(BigDecimal sqkm) {
			return sqkm.multiply(new BigDecimal("1000000"));
		}
		
		
		public BigDecimal squareMetersToSquareKilometers(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			return sqm.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToSquareKilometers(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareFeetToSquareMeters(String square_feet) {
			BigDecimal sqft = new BigDecimal(square_feet);
			return sqft.divide(new BigDecimal("10.7639104"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToSquareFeet(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("10.7639104"));
		}
		
		
		/**
		 * For scaledA to scaledC the factor is square meters per unit, so going to square meters
		 * multiplies.
		 */
		public BigDecimal scaledAToSquareMeters(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("66666.6666667"));
		}
		
		
		public BigDecimal squareMetersToScaledA(BigDecimal square_meter) {
			// Dividing and then multiplying back may not return the original value exactly, since
			// the quotient is cut to 24 decimals.
			return square_meter.divide(new BigDecimal("66666.6666667"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal scaledBToSquareMeters(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("666.6666667"));
		}
		
		
		public BigDecimal squareMetersToScaledB(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("666.6666667"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal scaledCToSquareMeters(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("25.2928526"));
		}
		
		
		public BigDecimal squareMetersToScaledC(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("25.2928526"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal scaledDToSquareMeters(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			// For scaledD and scaledE the factor is units per square meter, the reverse of scaledA
			// to scaledC, so going to square meters divides.
			return sp_scale.divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToScaledD(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("1000000000000"));
		}
		
		
		public BigDecimal scaledEToSquareMeters(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.divide(new BigDecimal("900"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal squareMetersToScaledE(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("900"));
		}
		
	
		
		
	}
