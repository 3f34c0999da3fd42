package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil instantiates by name; merges the app module's mapper (which
 * in turn collects the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.daoan.clickandsee.DataBinderMapperImpl());
  }
}
