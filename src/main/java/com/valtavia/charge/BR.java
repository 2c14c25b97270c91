package com.valtavia.charge;

/**
 * Ids of the data-binding variables, in the order the data-binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
