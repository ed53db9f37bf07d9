/*
 * Hosts the game: onCreate gives the activity to DkUtils and GoogleUitils and starts billing in
 * GooglePay, and onDestroy ends billing through GooglePay.destroy before the engine activity tears
 * down.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DkUtils.setContext(this);
		GoogleUitils.setContext(this);
		GooglePay.initPay(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees each result first; only results it does not claim reach the base
		// activity.
		if (!GooglePay.getHelper().handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		GooglePay.destroy();
		super.onDestroy();
	}
	// hands a bought item to the game, which reads it from UserDefault
	public static void purchased(String sku) {
		Cocos2dxHelper.setBoolForKey(sku, true);
	}
}
