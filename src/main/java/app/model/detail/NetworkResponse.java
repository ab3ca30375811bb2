/*
 * A success flag plus a count. create() sets both through the builder and builds in one call, so
 * it never hits the missing-property error that a bare builder() chain raises when a setter is
 * skipped.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NetworkResponse {

    public abstract boolean isSuccess();
    public abstract int getCount();

    public abstract static class NetworkResponseBuilder {
        public abstract NetworkResponseBuilder setSuccess(boolean success);
        public abstract NetworkResponseBuilder setCount(int count);
        public abstract NetworkResponse build();
    }

    public static NetworkResponseBuilder builder() {
        return new $NetworkResponseValue.NetworkResponseValueBuilder();

    }

    public static NetworkResponse create(boolean success, int count) {
        NetworkResponse.NetworkResponseBuilder builder = builder();
        builder.setSuccess(success);
        builder.setCount(count);
        return builder.build();
    }

}
