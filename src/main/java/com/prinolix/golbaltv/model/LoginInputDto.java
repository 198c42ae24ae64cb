/*
 * Gathers thirteen String values for a login request, all set by the single constructor and kept
 * as public fields with no accessors.
 */
package com.prinolix.golbaltv.model;

public class LoginInputDto {
    public String user;
    public String password;
    public String ip;
    public String macwifi;
    public String maceth;
    public String device;
    public String model;
    public String city;
    public String state;
    public String country;
    public String version_app;
    public String device_id;
    public String app_allowed;

    /**
     * Takes all thirteen values by position, and every one is a String, so the compiler cannot
     * catch two arguments passed in swapped order. No argument is checked, and a null is stored as
     * given.
     */
    public LoginInputDto(String user, String password, String ip, String macwifi, String maceth, String device, String model, String city,
                         String state, String country, String version_app, String device_id, String app_allowed) {
        this.user = user;
        this.password = password;
        this.ip = ip;
        this.macwifi = macwifi;
        this.maceth = maceth;
        this.device = device;
        this.model = model;
        this.city = city;
        this.state = state;
        this.country = country;
        this.version_app = version_app;
        this.device_id = device_id;
        this.app_allowed = app_allowed;
    }
}
