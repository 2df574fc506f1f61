// Stand-in for the shrunk RxJava 1 rx.Subscription (f.k).
package f;

import rx.Subscription;

public interface k extends Subscription {
}
