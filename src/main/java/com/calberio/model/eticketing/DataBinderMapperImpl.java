package com.calberio.model.eticketing;

/**
 * The data-binding mapper of this module, listed by the e-ticketing mapper. This module has no
 * binding class of its own, so it maps no layout, as the app module's mapper.
 */
public class DataBinderMapperImpl extends com.is.android.DataBinderMapperImpl {
}
