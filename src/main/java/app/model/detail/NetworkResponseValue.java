/*
 * Holds the success flag and count as primitives with value equality. The nested builder stores
 * them boxed so that build() can tell an unset value from false or 0 and report it.
 */
package app.model.detail;

final class $NetworkResponseValue extends NetworkResponse {

    private final boolean success;
    private final int count;

    private $NetworkResponseValue(boolean success, int count) {
        this.success = success;
        this.count = count;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NetworkResponse) {
            NetworkResponse that = (NetworkResponse) o;
            return success == that.isSuccess()
                    && count == that.getCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= success ? 1231 : 1237;
        h *= 1000003;
        // The count goes in unchanged, so a count of 0 leaves the product from the previous step
        // as the result.
        h ^= count;
        return h;
    }

    @Override
    public String toString() {
        return "NetworkResponse{success=" + success + ", count=" + count + "}";
    }

    static final class NetworkResponseValueBuilder extends NetworkResponse.NetworkResponseBuilder {
        private Boolean success;
        private Integer count;

        @Override
        public NetworkResponseBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public NetworkResponseBuilder setCount(int count) {
            this.count = count;
            return this;
        }


        @Override
        public NetworkResponse build() {
            // A builder on which only setSuccess(true) was called fails with "Missing required
            // properties: count".
            String missing = "";
            if (success == null) {
                missing += "" + "" + " success";
            }
            if (count == null) {
                missing += "" + "" + " count";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Both boxed values are unboxed into the constructor's primitives; the checks above
            // ensure neither is null.
            return new $NetworkResponseValue(success, count);
        }
    }
}
