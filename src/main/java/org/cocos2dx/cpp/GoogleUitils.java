/*
 * Static helpers bound to one Activity that is set through setContext. They open the app's store
 * page, share to Google+, manage an AdMob banner and manage an interstitial ad. The banner is a
 * RelativeLayout added over the Activity's content view, and a non-null rl means it is attached.
 * The interstitial is created once and loads again after each close. After a failed load it tries
 * again a minute later. It is shown only when loaded and when more than ten whole minutes have
 * passed since the last show. Most work is posted with runOnUiThread, so callers may be on any
 * thread. submitScore and showLeaderboard do nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;
import com.tm.sokoban.R;

import java.util.Date;

public class GoogleUitils{
	 /**
	  * Request code passed to startActivityForResult for the Google+ share screen.
	  */
	 private final static int PLUS_ONE_REQUEST_CODE = 0;     // The request code used to start the share activity
	 static InterstitialAd  mInterstitialAd;
	 static Activity mainActivity; 
	 /**
	  * Null until the first interstitial is shown; after that it holds the time of the last show.
	  */
	 private static Date lastShowTime;
	 private static RelativeLayout rl;
	 static AdRequest adRequest;
	 static boolean isInterstitialLoaded=false;
	 public static void setContext(Activity activity){
		 mainActivity=activity;
		 // Drops the references without removing views, so the next loadBanner or
		 // loadInterstitialAd builds new ones for the new Activity.
		 rl=null;
		 mInterstitialAd=null;
	 }
	public static void skipMarket() {
		String packagename = "";
		try {
			PackageInfo mPackageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
		packagename = mPackageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
		        e.printStackTrace();
		        }
		if (packagename != "") {
			// Opens the store listing for this app's own package name.
			Uri uri = Uri.parse("market://details?id="
					+ packagename);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mainActivity.startActivity(intent);
					}
	}
	 
	public static void shareToGooglePlus(final String shareContent,final String url)
	{	
		mainActivity.runOnUiThread(new Runnable() {
		@Override
	    public void run() {
				// If Play services are missing, a toast is shown instead of the share screen.
				if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(mainActivity) == ConnectionResult.SUCCESS){
					Intent shareIntent = new PlusShare.Builder(mainActivity)
					.setType("text/plain")
					.setText(shareContent)
					.setContentUrl(Uri.parse(url))
					.getIntent();	
					mainActivity.startActivityForResult(shareIntent, PLUS_ONE_REQUEST_CODE);
					}
				else
					{
					Toast.makeText(mainActivity, "Please install Google Service!", Toast.LENGTH_SHORT).show();
					}
				}
	    });
		
	}
	public static void submitScore(long score)
	{		
	   }
	public static void showLeaderboard()
	   {
		
		}
	/**
	 * 加载广告方法
	 * @param isBottom 是否是底部
	 * @param absolute 绝对距离 距离底部或顶部的距离
	 */
	   public static void loadBanner(final boolean isBottom,final float absolute) {
		
		   mainActivity.runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		            try {

						// The banner is built only once; calling loadBanner again with another
						// position does nothing until removeBanner clears rl.
						if(rl==null) {
							rl = new RelativeLayout(mainActivity);
							ViewGroup view = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
							AdView adview = new AdView(mainActivity);

							adview.setAdSize(AdSize.SMART_BANNER);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);

							// The ad unit id comes from the gadmob_banner string resource.
							adview.setAdUnitId(mainActivity.getResources().getString(R.string.gadmob_banner));
							AdRequest ar = new AdRequest.Builder().build();
							rl.setLayoutParams(params);
							rl.setVisibility(View.VISIBLE);
							if (isBottom) {
								params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								rl.setGravity(Gravity.BOTTOM);
								// The offset is cut to whole pixels, so 48.9 becomes 48 pixels of
								// padding below the ad.
								rl.setPadding(0, 0, 0, (int) absolute);
								rl.addView(adview);
							} else {
								params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								rl.setGravity(Gravity.TOP);
								rl.setPadding(0, (int) absolute, 0, 0);
								rl.addView(adview);
							}
							adview.loadAd(ar);
							// The layout is attached only after the ad request starts.
							view.addView(rl);
						}
		            } catch (Exception e)
		            {

		            }
		        }
		    });
	   }
	   public static void removeBanner()
	   {
		
		   mainActivity.runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		            try {
						if(rl!=null) {
							ViewGroup view = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
							view.removeView(rl);
							// Clearing rl lets a later loadBanner build a fresh banner.
							rl = null;
						}
		            } catch (Exception e){

					 }
		        }
		    });
		}
		   public static void hideBanner()
		   {

			   mainActivity.runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
			        	// INVISIBLE hides the ad but keeps the layout attached, so showBanner can
			        	// bring it back without a new load.
			        	if(rl!=null)
							rl.setVisibility(View.INVISIBLE);
			        }
			    });
			}
		   public static void showBanner()
		   {
		
			   mainActivity.runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
			        	if(rl!=null)
							rl.setVisibility(View.VISIBLE);
			        }
			    });
			}

	   public static void loadInterstitialAd()
	   {
		
		   mainActivity.runOnUiThread(new Runnable() {
				   @Override
				   public void run() { 
					   // Only the first call creates and loads the ad; later calls do nothing, and
					   // reloads come from the listener.
					   if(mInterstitialAd==null){
						   mInterstitialAd = new InterstitialAd(mainActivity);
						   mInterstitialAd.setAdUnitId(mainActivity.getResources().getString(R.string.gadmob_interstitial));
						   adRequest = new AdRequest.Builder().build();
						   mInterstitialAd.loadAd(adRequest);
						   mInterstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
								// showInterstitialAd checks this flag before it shows the ad.
								isInterstitialLoaded = true;

							}

							@Override
							public void onAdClosed() {
								super.onAdClosed();
								isInterstitialLoaded = false;
								// Marks the ad as not loaded and requests the next one at once, so
								// an ad is ready for the following show.
								mInterstitialAd.loadAd(adRequest);
							}

							@Override
							public void onAdFailedToLoad(int errorCode) {
								super.onAdFailedToLoad(errorCode);
								// retry loading after one minute
								new Thread(new Runnable() {

							            @Override

							            public void run() {

							                try {
												// The wait runs on a new thread so the UI thread is
												// never blocked.
												Thread.sleep(60000);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
							                // The load is posted back to the UI thread to make the
							                // ad call.
							                mainActivity.runOnUiThread(new Runnable() {
								                @Override
								                public void run() {
								                	mInterstitialAd.loadAd(adRequest);
								             		  }
								             });
							                }
							            }).start();
								}
						   });
					   } 
					}
				});
	      
	    }
	   public static void showInterstitialAd()
	   {
		
		   mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mInterstitialAd!=null&&isInterstitialLoaded){
					 Date currentTime=new Date();
					 if(lastShowTime==null)
					 {
						 // The first show has no time limit.
						 lastShowTime=currentTime;
						 mInterstitialAd.show(); 
					 }
					 else if((currentTime.getTime()-lastShowTime.getTime())/(60*1000)>10){
						 lastShowTime=currentTime;
						 mInterstitialAd.show(); 
					 }
					}
				}
		 });
   }
   
   
  
}
