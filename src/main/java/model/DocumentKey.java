package model;

import java.util.Objects;

/** A database id: the project and the database in it, equal by value. */
public final class DocumentKey {
    public final String project;
    public final String database;

    public DocumentKey(String project, String database) {
        this.project = project;
        this.database = database;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && project.equals(((DocumentKey) o).project) && database.equals(((DocumentKey) o).database);
    }

    @Override
    public int hashCode() {
        return Objects.hash(project, database);
    }
}
