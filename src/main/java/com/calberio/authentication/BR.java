/*
 * Binding-variable ids that the mapper's lookup turns back into names; 0, _all, stands for every
 * variable at once.
 */
package com.calberio.authentication;

/**
 * Binding-variable ids of the authentication layouts. They are the app's ids (one numbering for all
 * modules, as com.calberio.core.BR and com.calberio.maas.BR have them), since the screens set their
 * view model with com.calberio.core.BR.viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int text = 26;

  public static final int viewModel = 30;
}
