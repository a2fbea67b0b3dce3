package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, as the data binding compiler writes it: it adds
 * this app's own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding can create this mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.elvibex.viewer.office.DataBinderMapperImpl());
    }
}
