/*
 * Empty EventBus event; GiftDetailActivity finishes itself whenever one arrives.
 */
package com.nortavel.market.events;

public class ExchangeEvent {
}
