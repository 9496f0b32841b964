/*
 * A Serializable set of profile fields for an update, each set independently; a field whose setter
 * is never called stays null. No field is checked or reformatted here.
 */
package com.calberio.instantbase.model.requests.user;

import java.io.Serializable;

/** The profile fields a user changes; null fields are left as they are. */
public class UserUpdateRequest implements Serializable {
    private String firstname;
    private String lastname;
    private String email;
    private String phone;
    private String address;
    /**
     * A plain string, so any leading zeros of a postal code are kept.
     */
    private String postalcode;
    private String city;
    /**
     * Held as text in whatever date format the caller supplies; this class does not parse it.
     */
    private String birthdate;

    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPostalcode() { return postalcode; }
    public void setPostalcode(String postalcode) { this.postalcode = postalcode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getBirthdate() { return birthdate; }
    public void setBirthdate(String birthdate) { this.birthdate = birthdate; }
}
