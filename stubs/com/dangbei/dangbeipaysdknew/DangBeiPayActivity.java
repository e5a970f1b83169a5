// Stand-in for the payment SDK's pay activity (not the real SDK, which can't be had): it bills
// nothing and answers at once. It answers unpaid (back 0); only a test's own call makes it answer paid.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DangBeiPayActivity extends Activity {
	private static boolean answerPaid;

	/** For tests only: whether the next answers say paid. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		Intent data = new Intent();
		data.putExtra("back", answerPaid ? 1 : 0);
		data.putExtra("Out_trade_no", request.getStringExtra("Pchannel") + "-"
				+ request.getStringExtra("PID") + "-" + System.currentTimeMillis());
		setResult(RESULT_OK, data);
		finish();
	}
}
