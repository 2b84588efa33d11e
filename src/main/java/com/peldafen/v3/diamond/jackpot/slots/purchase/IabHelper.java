/*
 * Runs each billing operation through the static PlayBilling calls and hands the result to a
 * listener before returning, so listeners run on the caller's thread. startSetup must succeed
 * first. Every other operation goes through flagStartAsync, which throws if setup failed or if
 * another operation is still marked as running, and flagEndAsync clears that mark before the
 * listener is called. Results carry IabResult codes, and only code 0 counts as success.
 */
package com.peldafen.v3.diamond.jackpot.slots.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.vending.billing.PlayBilling;

/** In-app billing through Play billing; each result comes back through its listener. */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final String ITEM_TYPE_INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * mSetupDone is set by startSetup. mAsyncInProgress and mAsyncOperation keep operations from
	 * overlapping and name the running one in errors and logs.
	 */
	private boolean mDebugLog, mSetupDone, mAsyncInProgress;
	private String mAsyncOperation = "";

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	private void logDebug(String message) {
		if (mDebugLog) {
			Log.d("slotsapp", message);
		}
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Setup succeeds only when billing for one-time in-app items is supported; if it is not,
		// mSetupDone stays false and every later operation throws IllegalStateException.
		mSetupDone = PlayBilling.isBillingSupported(ITEM_TYPE_INAPP);
		listener.onIabSetupFinished(mSetupDone ? new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Setup successful.") : new IabResult(
				BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"Billing is not supported."));
	}

	private void flagStartAsync(String operation) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up.");
		}
		// A second start while one operation is marked throws instead of waiting in a queue.
		if (mAsyncInProgress) {
			throw new IllegalStateException("Can't start async operation ("
					+ operation + ") because another async operation ("
					+ mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
		mAsyncInProgress = true;
		logDebug("Starting async operation: " + operation);
	}

	public void flagEndAsync() {
		logDebug("Ending async operation: " + mAsyncOperation);
		mAsyncOperation = "";
		mAsyncInProgress = false;
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		flagStartAsync("refresh inventory");
		Inventory inventory = new Inventory();
		IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK,
				"Inventory refresh successful.");
		try {
			// One unreadable purchase record ends the loop: the result becomes an error, and the
			// inventory keeps only the purchases parsed before it.
			for (String json : PlayBilling.getPurchases(ITEM_TYPE_INAPP)) {
				inventory.addPurchase(new Purchase(json));
			}
		} catch (Exception e) {
			result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "" + e);
		}
		// Clears the mark before the listener runs, so the listener may start the next operation,
		// such as consuming what it found.
		flagEndAsync();
		listener.onQueryInventoryFinished(result, inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku,
			String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		flagStartAsync("launchPurchaseFlow");
		Purchase purchase = null;
		IabResult result;
		try {
			String json = PlayBilling.buy(sku, itemType, extraData);
			// A null from buy is treated as the user cancelling. A JSON failure while parsing the
			// purchase becomes an error result with a null purchase.
			if (json == null) {
				result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
						"User canceled.");
			} else {
				purchase = new Purchase(json);
				result = new IabResult(BILLING_RESPONSE_RESULT_OK,
						"Success");
			}
		} catch (Exception e) {
			result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "" + e);
		}
		flagEndAsync();
		listener.onIabPurchaseFinished(result, purchase);
	}

	public void consumeAsync(Purchase purchase,
			OnConsumeFinishedListener listener) {
		flagStartAsync("consume");
		// The purchase's token alone identifies what is consumed; the boolean from consume decides
		// between OK and error, and either message names the SKU.
		IabResult result = PlayBilling.consume(purchase.getToken()) ? new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Successful consume of sku "
						+ purchase.getSku()) : new IabResult(
				BILLING_RESPONSE_RESULT_ERROR, "Error consuming sku "
						+ purchase.getSku());
		flagEndAsync();
		listener.onConsumeFinished(purchase, result);
	}
}
