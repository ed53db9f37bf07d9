/*
 * Handles consumable in-app purchases through IabHelper. initPay stores the context, builds the
 * helper and starts setup, which runs asynchronously. Only a successful setup sets iap_is_ok, and
 * pay checks that flag before it starts a purchase flow on mContext cast to an Activity. A
 * finished purchase is consumed at once. Only a successful consume hands the SKU to
 * AppActivity.purchased and shows a success dialog; other outcomes show a toast or an error alert.
 * Dialogs are posted to the UI thread, so mContext must be an Activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

public class  GooglePay{
	public static Context mContext;
	/**
	 * Starts false and is set only by a successful setup; nothing here clears it again.
	 */
	public static boolean iap_is_ok=false;
	public static IabHelper mHelper;
	// (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 10001;

	/**************************执行购买的流程************************************/
    public static void initPay(Context context) {
    	mContext=context;
    	String base64EncodedPublicKey =
    	"YOUR_BASE64_ENCODED_PUBLIC_KEY";
    	mHelper = new IabHelper(context,  base64EncodedPublicKey);
    	mHelper.enableDebugLogging(false);
    	    
    	    // Start setup. This is asynchronous and the specified listener
    	    // will be called once setup completes.
    	mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    	         public void onIabSetupFinished(IabResult result) {
    	        	            // On failure the flag stays false, so every later pay call shows
    	        	            // the initialization failure dialog.
    	        	            if (!result.isSuccess()) {
    	        	               complain("Problem setting up in-app billing: " + result);
								

    	        	         return;
    	        	         }
    	        	           iap_is_ok=true;
    	        	         }
    	       });
    	  }
  	public static void pay(String SKU) {
  		if(iap_is_ok)
  		{
  			// IabHelper runs one asynchronous operation at a time, so a second purchase is refused
  			// while one is running.
  			if (!mHelper.mAsyncInProgress) {
  				// The SKU is sent in lowercase, so "Gold_Pack" goes to the store as "gold_pack".
  				mHelper.launchPurchaseFlow( (Activity)mContext, SKU.toLowerCase(), RC_REQUEST,
  						mPurchaseFinishedListener);
  			} else {
  				
				 showMessage("Failed","Can't purchase, because another purchase is in progress.");
  			}
  		}
  		else
  		{
			showMessage("Failed","Failed to initialize, please make sure your area supports Google Play.");
		}
	}
  	/**************************监听器************************************/
  	// Callback for when a purchase is finished
  	private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
  	           new IabHelper.OnIabPurchaseFinishedListener() {
  	   public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

  	       // A cancel by the user and a billing error both end here, and both show the same short
  	       // "Cancel" toast.
  	       if (result.isFailure()) {
  	           Toast.makeText(mContext, "Cancel", Toast.LENGTH_SHORT).show();
  	           return;
  	       }
  	     
  	  	    // Consuming right after purchase is what lets the same SKU be bought again.
  	  	    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
  	    }
  	   };
  	   // Callback for when a consumption is finished
  	private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
  	      new IabHelper.OnConsumeFinishedListener() {
  	   public void onConsumeFinished(Purchase purchase, IabResult result) {

  	       // The item reaches the game only after consumption succeeds, so a failed consume grants
  	       // nothing.
  	       if (result.isSuccess()) {
  	           // successfully consumed, so hand the purchased item over to the game
  	   			AppActivity.purchased(purchase.getSku());
				showMessage("Success","Purchase succeeded!");

  	       }
  	       else {
  	           complain("Error while consuming: " + result);
  	       }
  	   }
  	};
  	/********************提示信息*******************************/
  	 private static void complain(String message) {
  	       // Prefixes "Error: " and shows the text in an untitled dialog.
  	       alert("Error: " + message);
  	   }
  	   private static void alert(final String message) {
  		   
  		    ((Activity) mContext).runOnUiThread(new Runnable() {
  		      @Override
  		      public void run() {
			       // Built inside the Runnable because dialogs must be created on the UI thread.
			       AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
			       bld.setMessage(message);             
			       bld.setNeutralButton("OK", null);
			       bld.create().show();
  		      }
  		    });
  		  

		}
  	   private static void showMessage(final String title,final String message) {
  		   
  		    ((Activity) mContext).runOnUiThread(new Runnable() {
  		      @Override
  		      public void run() {
  		    	// Unlike alert, this dialog has a title and a positive OK button.
  		    	new  AlertDialog.Builder( mContext)
  				.setTitle(title)
  				.setMessage(message)
  				.setPositiveButton("OK",null)
  				 .show();

  				  }
  		    });
  		  

		}
	/********************************其他工具*****************************/
  	public static void destroy(){
  		if(mHelper!=null)
  			mHelper.dispose();
  		// Clearing the reference lets getHelper report that no helper exists.
  		mHelper=null;
  	}
  	public static IabHelper getHelper(){
  	    if(mHelper!=null)
  	    	return mHelper;
  	    return null;
  	}
}
