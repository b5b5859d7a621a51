/*
 * Mutable base for event builders, with chaining setters for the values every event shares.
 */
package app.model;

/**
 * Base of every event's Builder: the values all events carry (the logger's sequence number and the
 * user's city and age group).
 */
public abstract class EventBuilder {
    public Integer sequence;
    public String city;
    public Integer ageGroup;

    /**
     * Returns EventBuilder rather than the subclass, so a chain that continues to subclass setters
     * needs a cast.
     */
    public EventBuilder sequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public EventBuilder city(String city) {
        this.city = city;
        return this;
    }

    public EventBuilder ageGroup(int ageGroup) {
        this.ageGroup = ageGroup;
        return this;
    }
}
