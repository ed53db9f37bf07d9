/*
 * Turns an alarm broadcast into a notification with the saved text that opens AppActivity when
 * tapped.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tm.sokoban.R;

// posts the text of DkUtils.scheduleLocalNotification; the process may be new, so it reads the preferences itself
public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Gives an empty text if nothing was saved under mNotificationContent.
		String content = context.getSharedPreferences("Score", Context.MODE_PRIVATE).getString("mNotificationContent", "");
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), 0);
		// With the fixed id 1 passed to notify below, a later alarm replaces the shown
		// notification rather than adding one; auto-cancel removes it when tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(content)
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
