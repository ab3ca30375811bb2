/*
 * Holds an operation's outcome as a success flag plus a value; Success sets the flag and keeps the
 * value, Failure clears it with a null value.
 */
package app.rx.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    private final T value;
    private final boolean success;



    /**
     * The throwable is accepted but not stored, so a Failure's exception cannot be read back.
     */
    private Result(boolean success, T value, Throwable throwable) {
        this.success = success;
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }


    public final boolean getSuccess() {
        return this.success;
    }

    @SuppressWarnings("unchecked")
    public Result(boolean success, Object value, Throwable throwable, DefaultConstructorMarker marker) {
        this(success, (T) value, throwable);
    }

    public static final class Success<T> extends Result<T> {
        /**
         * A null value is allowed, so check getSuccess rather than the value.
         */
        public Success(T value) {
            super(true, value, null, null);
        }
    }

    public static final class Failure<T> extends Result<T> {
        public Failure(Throwable exception) {
            super(false, null, exception, null);
            Intrinsics.checkParameterIsNotNull(exception, "exception");
        }
    }
}
