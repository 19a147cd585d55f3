// Stand-in for io.reactivex.ObservableSource (RxJava 2): obfuscated r9.h_2; it is the real ObservableSource, so the real operators take it as is.
package r9;

public interface h_2<T> extends io.reactivex.ObservableSource<T> {
}
