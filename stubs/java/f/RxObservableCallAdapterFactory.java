// Stand-in call adapter: lets Retrofit return f.RxObservable by handing on to retrofit2's RxJavaCallAdapterFactory.
package f;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

public final class RxObservableCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();

    public static RxObservableCallAdapterFactory create() {
        return new RxObservableCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != RxObservable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type rxType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{item};
            }

            @Override
            public Type getRawType() {
                return Observable.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(rxType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(Call<Object> call) {
                return new RxObservable<Object>((Observable<Object>) adapter.adapt(call));
            }
        };
    }
}
