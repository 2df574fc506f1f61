// Stand-in for the shrunk RxJava 1 rx.Subscriber (f.j); ApiSubscriber extends it.
package f;

import rx.Subscriber;

public abstract class j<T> extends Subscriber<T> {
}
