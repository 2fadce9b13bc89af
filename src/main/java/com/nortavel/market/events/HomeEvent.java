/*
 * Event with no fields, so subscribers can react only to its type.
 */
package com.nortavel.market.events;

public class HomeEvent {
}
