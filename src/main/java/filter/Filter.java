package filter;

import model.Candidate;

/** Decides whether a candidate passes. */
public interface Filter {
    boolean matches(Candidate candidate);
}
