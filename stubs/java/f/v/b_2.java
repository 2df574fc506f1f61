// Stand-in for the shrunk RxJava 1 rx.subscriptions.CompositeSubscription (a = add, c = hasSubscriptions).
package f.v;

import f.k;
import rx.subscriptions.CompositeSubscription;

public class b_2 {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void a(k s) {
        subscriptions.add(s);
    }

    public boolean c() {
        return subscriptions.hasSubscriptions();
    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
