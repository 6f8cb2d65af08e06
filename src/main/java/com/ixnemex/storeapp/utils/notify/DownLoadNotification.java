/*
 * Empty Notification subclass that adds no fields or behaviour.
 */
package com.ixnemex.storeapp.utils.notify;

import android.app.Notification;

public class DownLoadNotification extends Notification{
}
