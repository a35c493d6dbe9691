package com.brivirel.am4.push.notification;

/**
 * Declares an interface with no methods.
 */
public interface NotificationListener {
}
