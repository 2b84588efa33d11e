/*
 * Maps each SKU to its purchase. A later purchase of the same SKU replaces the earlier one, and
 * getPurchase returns null for a SKU never added.
 */
package com.peldafen.v3.diamond.jackpot.slots.purchase;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}
}
