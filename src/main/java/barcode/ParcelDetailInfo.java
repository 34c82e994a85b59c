/*
 * Carries the values read from a scanned driver licence as plain strings, each set once by the
 * constructor.
 */
package barcode;

/** The driver licence values of a scanned code. */
public final class ParcelDetailInfo {
    /**
     * All fourteen fields are strings; dates and the zip code stay unparsed, and a value holds
     * whatever the caller passed, null included.
     */
    public final String documentType, firstName, middleName, lastName, gender, street, city, state, zip,
            licenseNumber, issueDate, expiryDate, birthDate, country;

    /**
     * Arguments follow the field order exactly, so swapping two of them still compiles but assigns
     * the wrong fields.
     */
    public ParcelDetailInfo(String documentType, String firstName, String middleName, String lastName, String gender,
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
