/*
 * Holds the fourteen text fields of a driver licence as immutable public fields set once by the
 * constructor. No parcel reading or writing happens here.
 */
package app.collect;

/** Parcel form of a driver licence: fourteen strings. */
public final class ParcelDetail {
    public final String documentType, firstName, middleName, lastName, gender, street, city, state, zip,
            licenseNumber, issueDate, expiryDate, birthDate, country;

    /**
     * Arguments are stored as given, nulls included. All fourteen parameters are Strings in
     * declaration order, so two swapped adjacent arguments still compile and land in the wrong
     * fields.
     */
    public ParcelDetail(String documentType, String firstName, String middleName, String lastName, String gender,
            String street, String city, String state, String zip, String licenseNumber, String issueDate,
            String expiryDate, String birthDate, String country) {
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.licenseNumber = licenseNumber;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.birthDate = birthDate;
        this.country = country;
    }
}
