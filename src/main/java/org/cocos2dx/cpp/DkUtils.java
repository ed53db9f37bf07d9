/*
 * Static helpers that link the game to Android. They read the installed version name, open a
 * plain-text share chooser, keep a best score and notification text in the private "Score"
 * preferences, set a one-shot alarm that broadcasts to NotificationReceiver a day later, and read
 * the telephony device id. setContext must be called first, because every other method uses the
 * stored context or preferences.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DkUtils
    {
	private  static Context context;
	private static SharedPreferences sp;
	public static void setContext(Context p_context){
		context=p_context;
		// The "Score" preferences file holds the score key and the two notification keys.
		sp = context.getSharedPreferences("Score",Context.MODE_PRIVATE);
	}
	public static String getVersion()//获取版本号
      {
          // Stays null if the package lookup fails, so callers can get null back.
          String mVersionName = null;
           
          PackageManager mPackageManager = context.getPackageManager();
          PackageInfo mPackageInfo;
          try {
              mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
              mVersionName = mPackageInfo.versionName;
          } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
          }
         return mVersionName;
    }
    public static void appShare(String sharestring)
    {
		Intent shareInt = new Intent(Intent.ACTION_SEND);
		shareInt.setType("text/plain");
		shareInt.putExtra(Intent.EXTRA_SUBJECT, "");
		shareInt.putExtra(Intent.EXTRA_TEXT, sharestring);
		shareInt.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the stored context is not an
		// Activity.
		shareInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(Intent.createChooser(shareInt, ""));
    	
    }
    public static void saveAndReportScore(long score)
    {
    	// Overwrites the value with no comparison, so keeping only the best score is the caller's
    	// job; commit writes synchronously.
    	sp.edit().putLong("score", score).commit();
    }
    public static long getBestScore()
    {
    	// Returns 0 until a score has been saved.
    	return sp.getLong("score", 0);
    }
    public static void scheduleLocalNotification(String content)
    {
    	 long currentTime = System.currentTimeMillis();
		 sp.edit().putLong("lastLoginTime", currentTime).commit();
		 sp.edit().putString("mNotificationContent", content).commit();
		 // one alarm a day after that time; the same PendingIntent replaces an earlier one
		 PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		 ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, currentTime + AlarmManager.INTERVAL_DAY, pi);
    }
    public static String getMobileId() {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device id needs the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}
   
}
