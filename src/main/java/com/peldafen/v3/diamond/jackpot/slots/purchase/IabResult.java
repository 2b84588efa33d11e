/*
 * Pairs a billing response code with a message. Only BILLING_RESPONSE_RESULT_OK, which is 0, is
 * success; every other code, including a user cancel, counts as failure.
 */
package com.peldafen.v3.diamond.jackpot.slots.purchase;

public class IabResult {

	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		this.mResponse = response;
		this.mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
