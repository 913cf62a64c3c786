package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own layouts through io.elmelix.mio.DataBinderMapperImpl,
 * which in turn brings the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.elmelix.mio.DataBinderMapperImpl());
  }
}
