package widget;

/** Seven values of a scanned code that belong together: a name, a contact or a calendar event. */
public final class PlaceDetails {
    public final Object first, second, third, fourth, fifth, sixth, seventh;

    public PlaceDetails(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
