// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): merchant details for the analytics client.
package external.tracking.client.model;

public class ClientMerchantInfo {
    private String countryCode;
    private String merchantName;
    private String merchantId;
    private String merchantCountryCode;
    private String programId;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantCountryCode(String merchantCountryCode) {
        this.merchantCountryCode = merchantCountryCode;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
