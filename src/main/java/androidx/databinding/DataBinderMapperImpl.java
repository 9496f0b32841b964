package androidx.databinding;

/**
 * The app's data-binding registry, the class that DataBindingUtil loads by name: it hands every
 * layout to the mapper of the application module ($fr.cityway.maas.leticket), which collects the
 * mappers of the library modules. It is named, not constructed, so that the registry loads once that
 * mapper is built: until then DataBindingUtil finds no binding instead of failing to load.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("$fr.cityway.maas.leticket"); // MergedDataBinderMapper appends ".DataBinderMapperImpl"
  }
}
