/*
 * Builds a store purchase dialog with no title from an inflated layout. The caller wires the left
 * and right buttons and can reach the layout through getLayout to update it. The OK button closes
 * the dialog before it runs the positive listener.
 */
package com.tellabex.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tellabex.feiche1059.ydmm.R;

/**
 * 商店购买道具的对话框：数量加减和总价
 */
public class MyDialogStoreBuyProp {
	public static class Builder {
		private Context mContext;
		private View mLayout;
		private DialogInterface.OnClickListener mPositiveListener = null;

		public Builder(Context context, int textImage) {
			mContext = context;
			// The layout is inflated once per builder, and a view that already has a parent cannot
			// be added to a second dialog, so create should run once per builder.
			mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_store_buy_prop, null);
			((ImageView) mLayout.findViewById(R.id.store_text)).setImageResource(textImage);
		}

		public View getLayout() {
			return mLayout;
		}

		/**
		 * Listeners attach straight to the layout views, so they can be set before or after
		 * create.
		 */
		public Builder setLeftButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_left).setOnClickListener(listener);
			return this;
		}

		public Builder setRightButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_right).setOnClickListener(listener);
			return this;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			mPositiveListener = listener;
			return this;
		}

		public Dialog create() {
			final Dialog dialog = new Dialog(mContext);
			// Window features must be requested before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(mLayout);
			mLayout.findViewById(R.id.store_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is already closed when the listener runs. The listener is read at
					// click time, so a later setPositiveButton still takes effect.
					dialog.dismiss();
					if (mPositiveListener != null) {
						mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
				}
			});
			return dialog;
		}
	}
}
