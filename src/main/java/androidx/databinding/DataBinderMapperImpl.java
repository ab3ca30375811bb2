/*
 * A root mapper that only registers the app's generated mapper, so every binding lookup is passed
 * to that mapper.
 */
package androidx.databinding;

/**
 * The app's root data binding mapper, which the data binding runtime (DataBindingUtil) creates by
 * this name. It merges the app's generated mapper, which brings in its own dependencies (the base
 * adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, so only code in androidx.databinding can create this
     * class.
     */
    DataBinderMapperImpl() {
        addMapper(new com.sybezo.reader.activities.DataBinderMapperImpl());
    }
}
