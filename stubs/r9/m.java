// Stand-in for io.reactivex.SingleSource (RxJava 2): obfuscated r9.m, b = subscribe.
package r9;

public interface m<T> {
    void b(l_2<? super T> observer);
}
