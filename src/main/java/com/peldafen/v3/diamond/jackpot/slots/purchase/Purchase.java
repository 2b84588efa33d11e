/*
 * Parses one purchase record from JSON and keeps the raw text for toString. productId and
 * purchaseToken are required, and a missing one throws JSONException; developerPayload is optional
 * and comes back as an empty string when absent.
 */
package com.peldafen.v3.diamond.jackpot.slots.purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private String mSku, mDeveloperPayload, mToken, mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mOriginalJson = jsonPurchaseInfo;
		mSku = json.getString("productId");
		mDeveloperPayload = json.optString("developerPayload");
		mToken = json.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getToken() {
		return mToken;
	}

	@Override
	public String toString() {
		return "Purchase: " + mOriginalJson;
	}
}
