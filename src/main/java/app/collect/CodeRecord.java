package app.collect;

import android.graphics.Point;

/** The parcel of a scanned code as the scanner fills it: raw value, format, corners and the typed values. */
public final class CodeRecord {
    public Point[] corners;
    public String description;
    public String name;
    public byte[] data;
    public int format;
    public int size;
    public Detail detail;
    public Typed typedEntry;
    public Contact contactEntry;
    public UserInfo userInfo;
    public Provider provider;
    public Credential credential;
    public Url url;
    public Metadata metadata;
    public Size dimensions;

    /** A driver licence. */
    public static final class Detail {
        public String kind, firstName, middleName, lastName, gender, street, city, region, postalCode, birthDate,
                issueDate, expiryDate, number, country;
    }

    /** A typed value, such as a phone number. */
    public static final class Typed {
        public int type;
        public String value;
    }

    /** An e-mail: type, address, subject and body. */
    public static final class Contact {
        public int type;
        public String target, topic, content;
    }

    /** A contact card. */
    public static final class UserInfo {
        public Name nameParts;
        public String company, role;
        public Typed[] numbers;
        public Contact[] contacts;
        public String[] links;
        public Group[] groups;
    }

    /** A person's name in parts. */
    public static final class Name {
        public String formatted, prefix, first, middle, last, suffix, phonetic;
    }

    /** An address: its type and lines. */
    public static final class Group {
        public int type;
        public String[] lines;
    }

    /** Wi-Fi settings: network name, password and encryption type. */
    public static final class Provider {
        public String name, key;
        public int kind;
    }

    /** An SMS: number and message. */
    public static final class Credential {
        public String value, detail;
    }

    /** A URL bookmark: title and address. */
    public static final class Url {
        public String label, link;
    }

    /** A calendar event. */
    public static final class Metadata {
        public String title, text, place, author, state;
        public Time begin, finish;
    }

    /** A date-time as the code wrote it. */
    public static final class Time {
        public String raw;
    }

    /** A geo point. */
    public static final class Size {
        public double width, height;
    }
}
