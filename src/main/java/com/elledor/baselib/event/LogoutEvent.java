package com.elledor.baselib.event;

/**
 * Posted on EventBus when the user logs out.
 */
public class LogoutEvent {
}
