package ir.dorravo.analytics;

/** A user's gender. */
public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
