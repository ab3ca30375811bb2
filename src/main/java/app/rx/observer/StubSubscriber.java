/*
 * Base observer whose subclasses supply onNext; completion and error both throw
 * NotImplementedError, so a stream ending either way throws from the observer.
 */
package app.rx.observer;

import io.reactivex.observers.DisposableObserver;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public abstract class StubSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void onError(Throwable e) {
        // A null error is rejected before the throw.
        Intrinsics.checkParameterIsNotNull(e, "e");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
