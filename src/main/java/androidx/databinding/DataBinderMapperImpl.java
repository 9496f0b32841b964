/*
 * Builds a merged mapper that holds a single mapper, so every DataBindingUtil lookup passes
 * through that module's mapper and the library mappers it collects.
 */
package androidx.databinding;

/**
 * The app's data-binding registry, the class that DataBindingUtil loads by name: it hands every
 * layout to the mapper of the application module ($fr.cityway.maas.leticket), which collects the
 * mappers of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new $fr.cityway.maas.leticket.DataBinderMapperImpl());
  }
}
