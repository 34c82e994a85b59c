package model;

/** Something a Filter is asked about. */
public interface Candidate {
}
