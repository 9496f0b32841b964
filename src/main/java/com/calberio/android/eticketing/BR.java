/*
 * Maps each binding variable name to a fixed int id. The ids follow the ASCII order of the names,
 * with uppercase before lowercase, so listSeparator comes before listener. Code sets a variable by
 * passing one of these ids, so it should use the constant names rather than bare numbers.
 */
package com.calberio.android.eticketing;

/**
 * Binding variable ids for data binding, numbered from 0 with _all reserved at 0; each name is
 * used as a key when setting a variable on a binding.
 */
public class BR {
  /**
   * Id 0 stands for all variables at once rather than a single named one.
   */
  public static final int _all = 0;

  public static final int bottomButtonCallback = 1;

  public static final int callback = 2;

  public static final int card = 3;

  public static final int contract = 4;

  public static final int contractRemainingTime = 5;

  public static final int creditCardAdapter = 6;

  public static final int creditCardModelView = 7;

  /**
   * The lowercase s in the name is part of the name as it stands; it sorts after
   * creditCardModelView because of it.
   */
  public static final int creditCardselected = 8;

  public static final int currentContract = 9;

  public static final int data = 10;

  public static final int displayOneClick = 11;

  public static final int fields = 12;

  public static final int handler = 13;

  public static final int hideWhenWebLogin = 14;

  public static final int isLoading = 15;

  public static final int item = 16;

  /**
   * This comes before listener because the capital S sorts ahead of every lowercase letter.
   */
  public static final int listSeparator = 17;

  public static final int listener = 18;

  public static final int liveService = 19;

  public static final int mapViewModel = 20;

  public static final int mustHide = 21;

  public static final int otherPaymentMeansSelected = 22;

  public static final int product = 23;

  public static final int resumeProductAdapter = 24;

  public static final int schedule = 25;

  public static final int text = 26;

  public static final int ticketError = 27;

  public static final int ticketSelectCallback = 28;

  public static final int validation = 29;

  public static final int viewModel = 30;
}
