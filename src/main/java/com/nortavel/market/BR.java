/*
 * Integer ids for binding variables, matching the names in DataBinderMapperImpl's reverse lookup.
 */
package com.nortavel.market;

public class BR {
  public static final int _all = 0;

  public static final int presenter = 1;

  public static final int viewModel = 2;
}
