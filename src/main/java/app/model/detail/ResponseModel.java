/*
 * Generic result wrapper carrying a success flag, an optional payload of type T and an optional
 * exception. create() sets all three through the builder and builds in one call. When building by
 * hand only the success flag is required, and nothing enforces that a failed result carries an
 * exception or a successful one carries data.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResponseModel<T> {

    public abstract boolean isSuccess();

    public abstract T getData();

    public abstract Exception getException();

    public abstract static class ResponseModelBuilder<T> {
        public abstract ResponseModelBuilder<T> setSuccess(boolean success);

        public abstract ResponseModelBuilder<T> setData(T data);

        public abstract ResponseModelBuilder<T> setException(Exception exception);

        public abstract ResponseModel<T> build();
    }

    public static <T> ResponseModelBuilder<T> builder() {
        return new $ResponseModelValue.ResponseModelValueBuilder<T>();

    }

    public static <T> ResponseModel<T> create(boolean success, T data, Exception exception) {
        ResponseModel.ResponseModelBuilder<T> builder = builder();
        builder.setSuccess(success);
        builder.setData(data);
        builder.setException(exception);
        return builder.build();
    }
}
