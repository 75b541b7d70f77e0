/*
 * Builds the merged mapper chain at construction, adding the SDK's mapper so binding lookups also
 * search it.
 */
package androidx.databinding;

/**
 * The app's mapper, which the data-binding compiler normally writes; DataBindingUtil loads it by this name. It
 * chains the SDK's mapper, which brings in the base adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zendavia.jedy_core_sdk.DataBinderMapperImpl());
    }
}
