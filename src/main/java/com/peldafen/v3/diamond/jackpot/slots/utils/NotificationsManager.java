/*
 * Schedules and posts a repeating reminder. scheduleRepeatingNotification sets a wake-up alarm
 * that broadcasts to this receiver with the title and message as extras. onReceive then posts them
 * as a notification that opens MainActivity when tapped and dismisses itself. All reminders share
 * one notification id, so a new one replaces the last and clearNotification removes whichever is
 * showing.
 */
package com.peldafen.v3.diamond.jackpot.slots.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldafen.v3.diamond.jackpot.slots.MainActivity;

public class NotificationsManager extends BroadcastReceiver {

	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL = "reminder";
	private static final String TITLE = "title";
	private static final String MESSAGE = "message";

	public static void scheduleRepeatingNotification(Context context,
			String message, String title, int delaySeconds, int intervalSeconds) {
		// Title and message travel as extras, and onReceive reads them back under the same keys.
		Intent intent = new Intent(context, NotificationsManager.class)
				.putExtra(TITLE, title).putExtra(MESSAGE, message);
		// Because request code 0 and FLAG_UPDATE_CURRENT give every call the same PendingIntent
		// with fresh extras, a new schedule replaces the old one and only one series runs. Seconds
		// become milliseconds as longs: a delay of 3600 fires an hour from now, then again every
		// intervalSeconds.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
						+ delaySeconds * 1000L, intervalSeconds * 1000L, operation);
	}

	public static void clearNotification(Context context) {
		((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(NOTIFICATION_ID);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel must exist before posting; only the first broadcast creates it, and later
		// calls with the same id add nothing new.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL,
				"Reminders", NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(
				context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(android.R.drawable.star_on)
				.setContentTitle(intent.getStringExtra(TITLE))
				.setContentText(intent.getStringExtra(MESSAGE))
				.setContentIntent(open).setAutoCancel(true).build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}
