package app.collect;

/** Parcel form of a calendar event: five strings and its start and end date-times. */
public final class ParcelLocation {
    public final String street, suburb, city, state, zip;
    public final ParcelLink homeLink, workLink;

    public ParcelLocation(String street, String suburb, String city, String state, String zip, ParcelLink homeLink,
            ParcelLink workLink) {
        this.street = street;
        this.suburb = suburb;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.homeLink = homeLink;
        this.workLink = workLink;
    }
}
