/*
 * Integer ids of the data-binding variables: _all is 0, and bindings read mapViewModel and
 * viewModel through these constants.
 */
package com.is.android;

/**
 * Binding-variable ids of the app module's layouts. They are the app's ids (one numbering for all
 * modules, as com.calberio.core.BR has them), only those its bindings read.
 */
public class BR {
  public static final int _all = 0;

  public static final int mapViewModel = 20;

  public static final int viewModel = 30;
}
