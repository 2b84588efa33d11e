/* Stand-in for the Chartboost ad service's errors. */
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		/**
		 * Only two of the values that Chartboost's enum has.
		 */
		INTERNAL, NO_AD_FOUND
	}
}
