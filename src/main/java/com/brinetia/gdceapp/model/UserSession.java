/*
 * Holds one signed-in user's account details as an immutable value. The constructor takes all
 * thirteen values in a fixed order, and each getter returns its field unchanged. Nothing is
 * checked, so a null passes straight through to the getter.
 */
package com.brinetia.gdceapp.model;

/** The signed-in user, as stored by SessionManager. */
public final class UserSession {
    /**
     * The id is a primitive int, so unlike the other twelve fields it can never be null.
     */
    private final int id;
    private final String username;
    private final String password;
    private final String email;
    private final String gender;
    private final String phone;
    private final String token;
    private final String fullname;
    private final String cusid;
    private final String office;
    private final String photo;
    private final String permission;
    private final String role;

    /**
     * The arguments are positional and nearly all are Strings, so swapping two of them still
     * compiles. Callers must keep the order: id, username, password, email, gender, phone, token,
     * fullname, cusid, office, photo, permission, role.
     */
    public UserSession(int id, String username, String password, String email, String gender, String phone,
                       String token, String fullname, String cusid, String office, String photo,
                       String permission, String role) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.email = email;
        this.gender = gender;
        this.phone = phone;
        this.token = token;
        this.fullname = fullname;
        this.cusid = cusid;
        this.office = office;
        this.photo = photo;
        this.permission = permission;
        this.role = role;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCusid() {
        return cusid;
    }

    /** The user's office codes, separated by commas. */
    public String getOffice() {
        return office;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Permission and role are kept as the raw strings given and are never parsed or split here.
     */
    public String getPermission() {
        return permission;
    }

    public String getRole() {
        return role;
    }
}
