package com.calberio.authentication;

/**
 * Binding-variable ids of the authentication layouts, numbered from 0 in alphabetical order with
 * _all first.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
