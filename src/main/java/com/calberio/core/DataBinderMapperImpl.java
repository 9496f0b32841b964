package com.calberio.core;

/**
 * The data-binding mapper of this module, listed by the app's mapper. None of this module's binding
 * classes is built yet, so it maps no layout, as the app module's mapper (each one built later gets
 * its layout id in its own module's mapper).
 */
public class DataBinderMapperImpl extends com.is.android.DataBinderMapperImpl {
}
