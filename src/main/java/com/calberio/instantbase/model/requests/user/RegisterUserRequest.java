/*
 * A Serializable holder for the fields of a new account, set one by one through setters. Nothing
 * here checks or formats them, and each getter returns null until set.
 */
package com.calberio.instantbase.model.requests.user;

import java.io.Serializable;

/** A new account: the user's identity and password. */
public class RegisterUserRequest implements Serializable {
    private String firstname;
    private String lastname;
    private String email;
    private String phone;
    /**
     * Stored exactly as the caller set it, alongside the identity fields.
     */
    private String password;

    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
