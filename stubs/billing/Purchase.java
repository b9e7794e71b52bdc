package billing;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the carrier billing SDK that charges the player's phone bill. No billing service
 * can be reached here, so every order is answered unpaid through the listener.
 */
public class Purchase {
	public interface OnPurchaseListener {
		void onBillingFinish(String payId, boolean paid);
	}

	public void order(Context context, String payId, OnPurchaseListener listener) {
		Log.i("Purchase", "order " + payId + ": unpaid");
		listener.onBillingFinish(payId, false);
	}
}
