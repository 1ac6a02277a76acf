/*
 * Shows a full-screen dialog with a title and a QR code image on a rounded white panel. The title
 * passed to setMsg is cached and reapplied in onCreate, so it may be set before the dialog is
 * shown, while setQrCode works only once onCreate has bound the views. Tapping the background only
 * dismisses; the cancel button dismisses and then notifies the QrCodeCloseListener.
 */
package com.evmetro.znj.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.Util;

//在线下核销对话框
public class CouponQrCodeDialog extends Dialog {
	private TextView				tv_qrcode_tiltle;
	private ImageView				tv_qrcode_iv;
	private LinearLayout			qrcodeLinear;
	private String					msg;
	QrCodeCloseListener				closeListener;

	public CouponQrCodeDialog(Context context, QrCodeCloseListener closeListener) {
		super(context, R.style.FullDialog);
		this.closeListener = closeListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_qrcode_dialog_layout);
		// Stretches the dialog window to fill the screen in both directions.
		getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		findView();
		setMsg(msg);
	}

	public void setMsg(String msg) {
		if (tv_qrcode_tiltle != null) {
			tv_qrcode_tiltle.setText(msg);
		}
		this.msg = msg;
	}

	public void setQrCode(String codeStr) {
		// Unlike setMsg, the code string is not stored, so a call made before onCreate has found
		// the image view has no effect.
		if (tv_qrcode_iv != null) {
			QrCodeUtil.createQRImage(codeStr, tv_qrcode_iv);
		}
	}

	private void findView() {
		tv_qrcode_tiltle = (TextView) findViewById(R.id.tv_qrcode_tiltle);
		tv_qrcode_iv = (ImageView) findViewById(R.id.tv_qrcode_iv);
		qrcodeLinear = (LinearLayout) findViewById(R.id.linear_qrcode);
		findViewById(R.id.ll_notice_bg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btn_qrcode_dialog_cancle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// The listener is optional; with a null one the cancel button only dismisses.
				if (CouponQrCodeDialog.this.closeListener != null) {
					CouponQrCodeDialog.this.closeListener.closeListner();
				}
			}
		});
		ViewUtils.setBackgroundDrawable(qrcodeLinear,
			DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_5)));
	}

	public interface QrCodeCloseListener {
		void closeListner();
	}
}
