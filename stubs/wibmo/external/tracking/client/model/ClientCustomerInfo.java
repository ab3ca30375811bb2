// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): customer details for the analytics client.
package external.tracking.client.model;

public class ClientCustomerInfo {
    private String name;
    private String mobile;
    private String email;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
