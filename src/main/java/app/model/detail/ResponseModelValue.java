/*
 * Stores one success flag, payload and exception in final fields and gives them value equality.
 * The builder keeps the flag as a Boolean so build() can fail when it was never set, while payload
 * and exception may stay null. equals, hashCode and toString each treat a null payload or
 * exception as a value of its own.
 */
package app.model.detail;

final class $ResponseModelValue<T> extends ResponseModel<T> {

    private final boolean success;
    private final T data;
    private final Exception exception;

    private $ResponseModelValue(boolean success, T data, Exception exception) {
        this.success = success;
        this.data = data;
        this.exception = exception;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type argument plays no part: a ResponseModel<String> and a ResponseModel<Object>
        // with equal contents compare equal.
        if (o instanceof ResponseModel) {
            ResponseModel<?> that = (ResponseModel<?>) o;
            return success == that.isSuccess()
                    && (data == null ? that.getData() == null : data.equals(that.getData()))
                    && (exception == null ? that.getException() == null : exception.equals(that.getException()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= success ? 1231 : 1237;
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        h *= 1000003;
        h ^= (exception == null) ? 0 : exception.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ResponseModel{success=" + success + ", data=" + data + ", exception=" + exception + "}";
    }

    static final class ResponseModelValueBuilder<T> extends ResponseModel.ResponseModelBuilder<T> {
        private Boolean success;
        private T data;
        private Exception exception;

        @Override
        public ResponseModelBuilder<T> setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public ResponseModelBuilder<T> setData(T data) {
            this.data = data;
            return this;
        }

        @Override
        public ResponseModelBuilder<T> setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        @Override
        public ResponseModel<T> build() {
            // Only the flag is checked; a builder given just data fails with "Missing required
            // properties: success".
            String missing = "";
            if (success == null) {
                missing += "" + "" + " success";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new $ResponseModelValue<T>(success, data, exception);
        }
    }
}
