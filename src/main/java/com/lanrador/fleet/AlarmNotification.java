/*
 * Receives the broadcast from NotificationBridge's alarm, using AbstractAlarmNotification's
 * behaviour unchanged.
 */
package com.lanrador.fleet;

import com.lanrador.choicescript.AbstractAlarmNotification;

public class AlarmNotification extends AbstractAlarmNotification {

}
