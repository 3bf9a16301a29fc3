/*
 * Converts area amounts through pairs of methods with the same name ending, where each from method
 * parses a decimal string and each to method takes a BigDecimal and applies the same literal
 * factor in the opposite direction. The value a from method returns has the type every to method
 * takes, so a from call can be fed straight into a to call. Products are exact and carry the
 * summed scale of both operands, while every quotient is rounded half-up to exactly 24 decimal
 * places, so dividing by these nonzero constants never throws. A string that is not a valid
 * decimal makes the BigDecimal constructor throw NumberFormatException. No state is kept.
 */
package app.converter.units.measure;

import java.math.BigDecimal;

public class AreaConverter {

		
		
		/**
		 * The product keeps the input's scale, so 2.50 returns 22.50 with no rounding.
		 */
		public BigDecimal toSquareChi(BigDecimal square_yard) {
			return square_yard.multiply(new BigDecimal("9"));
		}
		
		
		public BigDecimal fromSquareChi(String square_feet) {
			BigDecimal sqft = new BigDecimal(square_feet);
			// One ninth does not terminate, so the 24-place cap matters: "1" gives
			// 0.111111111111111111111111, and passing that to toSquareChi gives
			// 0.999999999999999999999999, not 1, so a round trip through this pair is not exact.
			return sqft.divide(new BigDecimal("9"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromSquareMa(String square_yard) {
			BigDecimal sqyrd = new BigDecimal(square_yard);
			// The quotient always has scale 24 even when the division is exact: "1.19599" returns
			// 1.000000000000000000000000.
			return sqyrd.divide(new BigDecimal("1.19599"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareMa(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("1.19599"));
		}
		
		
		public BigDecimal fromGongMu(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			// fromGongMu and toSquareDecimeter both multiply by 100, while fromSquareDecimeter and
			// toGongMu both divide by it; the inverse pairs follow the name ending, not the shared
			// factor.
			return sqm.multiply(new BigDecimal("100"));
		}
		
		
		public BigDecimal toSquareDecimeter(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("100"));
		}

		
		public BigDecimal fromSquareDecimeter(String square_decimeter) {
			BigDecimal sqdm = new BigDecimal(square_decimeter);
			return sqdm.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toGongMu(BigDecimal square_decimeter) {
			return square_decimeter.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareInch(BigDecimal square_meter) {
			// The product's scale is the sum of the operand scales: 2.5 times 1550.0031 gives
			// 3875.00775 at scale 5.
			return square_meter.multiply(new BigDecimal("1550.0031"));
		}
		
		
		public BigDecimal fromSquareInch(String square_inch) {
			BigDecimal sqin = new BigDecimal(square_inch);
			return sqin.divide(new BigDecimal("1550.0031"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromGongQing(String hec) {
			BigDecimal hectare = new BigDecimal(hec);
			return hectare.multiply(new BigDecimal("10000"));
		}
		
		
		public BigDecimal toSquareCentimeter(BigDecimal hec) {
			return hec.multiply(new BigDecimal("10000"));
		}
		
		
		public BigDecimal fromSquareCentimeter(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			return sqm.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toGongQing(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromYingMu(String acr) {
			BigDecimal acer = new BigDecimal(acr);
			// The seven-place factor adds seven places of scale to every result, so "1" returns
			// 4046.8564224 unchanged.
			return acer.multiply(new BigDecimal("4046.8564224"));
		}
		
		
		public BigDecimal toYingMu(BigDecimal sqrM) {
			// An exact product from fromYingMu divides back cleanly, padded to 24 places:
			// 4046.8564224 becomes 1.000000000000000000000000.
			return sqrM.divide(new BigDecimal("4046.8564224"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromSquareMile(String mile_square) {
			BigDecimal sqm_mile = new BigDecimal(mile_square);
			return sqm_mile.multiply(new BigDecimal("2589988.110336"));
		}
		
		
		public BigDecimal toSquareMile(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("2589988.110336"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		public BigDecimal fromSquareKilometer(String sqkm) {
			BigDecimal square_km = new BigDecimal(sqkm);
			return square_km.multiply(new BigDecimal("1000000"));
		}
		
		
		public BigDecimal toSquareMillimeter(BigDecimal sqkm) {
			return sqkm.multiply(new BigDecimal("1000000"));
		}
		
		
		public BigDecimal fromSquareMillimeter(String square_meter) {
			BigDecimal sqm = new BigDecimal(square_meter);
			return sqm.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareKilometer(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromSquareFoot(String square_feet) {
			BigDecimal sqft = new BigDecimal(square_feet);
			// Unlike fromSquareMile and fromYingMu, this from method divides and its partner
			// multiplies, so the factor counts these units per result unit.
			return sqft.divide(new BigDecimal("10.7639104"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareFoot(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("10.7639104"));
		}
		
		
		/**
		 * For fromQing, fromMu and fromSquareRod the factor is square meters per unit, so going to square meters
		 * multiplies.
		 */
		public BigDecimal fromQing(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("66666.6666667"));
		}
		
		
		public BigDecimal toQing(BigDecimal square_meter) {
			// Because fromQing's product is exact, the round trip holds: "3" gives 200000.0000001,
			// and dividing that here gives 3.000000000000000000000000.
			return square_meter.divide(new BigDecimal("66666.6666667"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromMu(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("666.6666667"));
		}
		
		
		public BigDecimal toMu(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("666.6666667"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromSquareRod(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			return sp_scale.multiply(new BigDecimal("25.2928526"));
		}
		
		
		public BigDecimal toSquareRod(BigDecimal square_meter) {
			return square_meter.divide(new BigDecimal("25.2928526"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal fromSquareMicrometer(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			// For fromSquareMicrometer and fromSquareCun the factor is units per square meter, the reverse of
			// fromQing to fromSquareRod, so going to square meters divides.
			return sp_scale.divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareMicrometer(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("1000000000000"));
		}
		
		
		public BigDecimal fromSquareCun(String specific_scale) {
			BigDecimal sp_scale = new BigDecimal(specific_scale);
			// 1/900 does not terminate, so "1" gives 0.001111111111111111111111, cut at the 24th
			// place.
			return sp_scale.divide(new BigDecimal("900"), 24, BigDecimal.ROUND_HALF_UP);
		}
		
		
		public BigDecimal toSquareCun(BigDecimal square_meter) {
			return square_meter.multiply(new BigDecimal("900"));
		}
		
	
		
		
	}
