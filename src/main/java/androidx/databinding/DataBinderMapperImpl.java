/*
 * Registers the app's generated mapper and one for each feature module when it is built.
 * MergedDataBinderMapper then asks each registered mapper in turn when a layout's binding is
 * looked up.
 */
package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil looks up: merges the app's own mapper and those of the
 * app's packages (each adds its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.v18.voot.DataBinderMapperImpl());
        addMapper(new com.v18.voot.common.DataBinderMapperImpl());
        addMapper(new com.v18.voot.account.DataBinderMapperImpl());
        addMapper(new com.v18.voot.home.DataBinderMapperImpl());
        addMapper(new com.v18.voot.playback.DataBinderMapperImpl());
    }
}
