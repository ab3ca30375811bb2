/*
 * Describes the signed-in reporter as an immutable value built through CRUser.Builder. The Builder
 * takes the first and last name in its constructor and the other fields through setters. build()
 * copies every Builder field into the private constructor. Instances reach the SDK through
 * CRUserProvider.getCRUser.
 */
package com.mellabex.citizenreportersdk;

public class CRUser {

    public static class Builder {
        private final String firstName;
        private final String lastName;
        private String email;
        private String phone;
        private String ssoId;
        private String channelId;
        private String category;

        public Builder(final String firstName, final String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public CRUser build() {
            return new CRUser(this);
        }

        /**
         * Stores the value as channelId. The setters return void, so calls cannot be chained and
         * must all come before build().
         */
        public void setDeviceId(String channelId) {
            this.channelId = channelId;
        }

        public void setMobile(String phone) {
            this.phone = phone;
        }

        public void setSsoId(String ssoId) {
            this.ssoId = ssoId;
        }
    }

    /**
     * These fields are set once from the Builder; only email and address are not final.
     */
    private final String firstName;
    private final String lastName;
    private final String phone;
    private final String ssoId;
    private final String channelId;
    private String email;
    private String address;
    private final String category;

    public String getCategory() {
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The device id the app hands in (Builder.setDeviceId); the SDK also registers it as the
     * channel id.
     */
    public String getDeviceId() {
        return channelId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the same field as getAddress.
     */
    public String getAddressLine() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSsoId() {
        return ssoId;
    }

    @Override
    public String toString() {
        // Address and category are not included in this text.
        return "CRUser{" +
                "firstName='" + firstName + "'" +
                "lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", ssoId='" + ssoId + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }

    /**
     * Values are copied at build time, so changing the Builder afterwards does not alter a user
     * that was already built.
     */
    private CRUser(final Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        phone = builder.phone;
        ssoId = builder.ssoId;
        channelId = builder.channelId;
        email = builder.email;
        category = builder.category;
    }

}
