// What the data binding compiler generates for this app (the build has no data binding
// compiler): the root mapper that DataBindingUtil loads, merging the app's mapper, which in turn
// brings in the library's base adapters.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melmenex.android.melmenex.DataBinderMapperImpl());
  }
}
