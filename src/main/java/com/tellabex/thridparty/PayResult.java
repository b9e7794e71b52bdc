/*
 * Base purchase callback: subclasses define success, and failure by default shows a short toast
 * and ignores the error code.
 */
package com.tellabex.thridparty;

import android.content.Context;
import android.widget.Toast;

public abstract class PayResult {
	public enum Result {
		SUCCESS
	}

	public abstract void paySuccess();

	public void payFail(Context context, int errorCode) {
		Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
	}
}
