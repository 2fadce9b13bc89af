/*
 * Prefix placed before the route of every ApiService endpoint.
 */
package com.nortavel.market.http.api;

public class ApiConfig {
    public static final String VERSION = "v1";
}
