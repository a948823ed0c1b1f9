/*
 * Holds a user's id, first name and last name; toString joins the two names with a single space.
 */
package com.renmefen.rental.domain.entity;

public class UserName {
    private String id;
    private String firstName;
    private String lastName;

    public UserName(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null parts are printed as "null", so a null last name gives the first name followed by "
        // null".
        builder.append(this.firstName)
                .append(" ")
                .append(this.lastName);

        return builder.toString();
    }
}
