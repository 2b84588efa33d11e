/* Stand-in for Google Play billing: billing is supported and nothing is owned; a purchase
   answers unpaid (cancelled) unless a test's own call lets the next one through. */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBilling {
	private static final Map<String, String> owned = new LinkedHashMap<>();
	private static boolean payNext;

	public static void letNextPurchaseThrough() {
		payNext = true;
	}

	public static boolean isBillingSupported(String itemType) {
		return true;
	}

	/** The owned purchases' data, as JSON. */
	public static List<String> getPurchases(String itemType) {
		// The item type is ignored and every owned purchase comes back, whereas Google Play
		// billing lists only purchases of the asked type.
		return new ArrayList<>(owned.values());
	}

	/** The purchase's data as JSON, or null when it is not paid. */
	public static String buy(String sku, String itemType, String developerPayload) throws JSONException {
		if (!payNext) {
			return null;
		}
		payNext = false;
		String token = UUID.randomUUID().toString();
		String json = new JSONObject().put("productId", sku).put("purchaseToken", token)
				.put("developerPayload", developerPayload).toString();
		owned.put(token, json);
		return json;
	}

	public static boolean consume(String purchaseToken) {
		return owned.remove(purchaseToken) != null;
	}
}
