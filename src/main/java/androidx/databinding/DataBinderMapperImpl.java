package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: the app's mapper and, through it, the adapters
 * library's one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valtavia.charge.DataBinderMapperImpl());
  }
}
