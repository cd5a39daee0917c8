package androidx.databinding;

/**
 * Stands in for the mapper the data binding compiler generates. DataBindingUtil creates it by this
 * name, and it registers the app's mapper, which adds the library's base adapters mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selnolix.mobile.app.DataBinderMapperImpl());
    }
}
