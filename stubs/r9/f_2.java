// Stand-in for io.reactivex.CompletableSource (RxJava 2) under an obfuscated name r9.f_2; rx() gives the real Completable.
package r9;

public interface f_2 {
    io.reactivex.Completable rx();
}
