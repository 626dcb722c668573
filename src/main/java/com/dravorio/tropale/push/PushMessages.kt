/*
 * Schedules a daily repeating alarm and turns each alarm broadcast into a notification. After a
 * boot broadcast the receiver calls scheduleDaily again. Any other broadcast builds a notification
 * that opens Activity when tapped. scheduleDaily and createPendingIntent always use request code 0
 * and the same explicit intent, so rescheduling matches and replaces the existing alarm rather
 * than adding another.
 */
package com.dravorio.tropale.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.dravorio.tropale.view.Activity
import androidx.core.app.NotificationCompat
import pink.mods.portals.R

class PushMessages : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // If the context or the intent is null, the broadcast is ignored.
        if (null != context && null != intent) {
            if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
                scheduleDaily(context)
            } else {
                val tapIntent = Intent(Intent.ACTION_MAIN)
                tapIntent.setClass(context, Activity::class.java)
                // CLEAR_TOP together with SINGLE_TOP brings an existing Activity to the front
                // instead of stacking a new copy on top of it.
                tapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

                val builder = NotificationCompat.Builder(context, "push_channel")
                builder.setContentTitle(context.getString(R.string.app_name))
                builder.setContentText(context.getString(R.string.push_message))
                builder.setContentIntent(PendingIntent.getActivity(context, 0, tapIntent, PendingIntent.FLAG_IMMUTABLE))
                builder.setSmallIcon(R.mipmap.ic_launcher)
                // Tapping the notification also dismisses it.
                builder.setAutoCancel(true)

                val notificationManager = NotificationManagerCompat.from(context)
                val notification = builder.build()
                // The fixed id 1000 makes each new notification replace the previous one rather
                // than pile up.
                notificationManager.notify(1000, notification)
            }
        }
    }

    companion object {
        fun scheduleDaily(context: Context) {
            val intent = Intent(context.applicationContext, PushMessages::class.java)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY + 60000, // one day and one minute from now
                AlarmManager.INTERVAL_DAY, createPendingIntent(context, intent)
            )
        }

        fun createPendingIntent(context: Context, intent: Intent): PendingIntent {
            // FLAG_IMMUTABLE exists only from API 23 on, so older versions fall back to
            // FLAG_UPDATE_CURRENT.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }
}
