// Stand-in for the shrunk RxJava 1 rx.Observable that RetrofitService methods return (O = compose, s4 = subscribe).
package f;

import rx.Observable;
import rx.Subscription;

public class RxObservable<T> {

    private final Observable<T> observable;

    public RxObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public Observable<T> toObservable() {
        return observable;
    }

    public <R> RxObservable<R> O(Observable.Transformer<? super T, ? extends R> transformer) {
        return new RxObservable<R>(observable.compose(transformer));
    }

    public k s4(j<? super T> subscriber) {
        final Subscription s = observable.subscribe(subscriber);
        return new k() {
            @Override
            public void unsubscribe() {
                s.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return s.isUnsubscribed();
            }
        };
    }
}
